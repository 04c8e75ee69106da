/*
 * Holds one successful feed parse: feed id, the cursor for a following page (null when there is
 * none), the nodes, resource and variant.
 */
package com.zendevia.feed.internal

import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.remote.model.NodeRemoteModel

internal data class FeedSuccess(
    val feedId: String,
    val nextCursor: String?,
    val nodes: List<NodeRemoteModel>,
    val feedResource: FeedResource,
    val variant: String,
) : FeedState {

    /**
     * Prints the name Success rather than FeedSuccess.
     */
    override fun toString(): String =
        "Success(feedId=$feedId, nextCursor=$nextCursor, nodes=$nodes, feedResource=$feedResource, variant=$variant)"
}
