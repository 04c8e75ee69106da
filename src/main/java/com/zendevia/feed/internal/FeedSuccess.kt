package com.zendevia.feed.internal

import com.zendevia.common.feed.FeedResource

internal data class FeedSuccess(
    val feedId: String,
    val nextCursor: String?,
    val nodes: List<FeedNode>,
    val feedResource: FeedResource,
    val variant: String,
) : FeedState {

    /**
     * The printed name is "Success", not the class name, so log lines read the same as other
     * success states.
     */
    override fun toString(): String =
        "Success(feedId=$feedId, nextCursor=$nextCursor, nodes=$nodes, feedResource=$feedResource, variant=$variant)"
}
