/*
 * Carries one fetched feed page as a FeedPageData result, with defaults for the cursor, the latest
 * played index and the ad videos.
 */
package com.zendevia.feed.internal.remote

import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.feed.internal.remote.model.NodeRemoteModel

internal data class FeedPage(
    val nodes: List<NodeRemoteModel>,
    val nextCursor: String? = null,
    val latestPlayedIndex: Int = 0,
    val feedResource: FeedResource,
    val variant: String,
    val adsVideo: List<Video> = emptyList()
) : FeedPageData {

    /**
     * Uses the same Success prefix that FeedSuccess prints.
     */
    override fun toString(): String =
        "Success(nodes=$nodes, nextCursor=$nextCursor, latestPlayedIndex=$latestPlayedIndex, " +
            "feedResource=$feedResource, variant=$variant, adsVideo=$adsVideo)"
}
