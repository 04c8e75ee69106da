package com.zendevia.videofeed

import com.zendevia.analyticsevents.VideoInfo

/**
 * Receives taps on feed items, one FeedItem per tap.
 */
interface FeedItemClickListener {
    /**
     * This method will be called when a user clicks on a [FeedItem].
     */
    fun onItemClicked(feedItem: FeedItem)

    /**
     * indexInTheList is the item's position in the feed at the time of the click.
     */
    data class FeedItem(
        val id: String,
        val title: String,
        val indexInTheList: Int,
        val duration: Long,
        val videoInfo: VideoInfo
    )
}
