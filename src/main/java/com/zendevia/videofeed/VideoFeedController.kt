/*
 * Listeners are set one at a time through setters, and refresh is the only action besides them.
 */
package com.zendevia.videofeed

import com.zendevia.error.FwErrorListener

/** What a host app can do with a video feed view once it is on screen. */
interface VideoFeedController {
    fun setOnErrorListener(listener: FwErrorListener)

    fun setOnFeedItemClickListener(feedItemClickListener: FeedItemClickListener)

    fun setOnFeedViewStateListener(feedViewStateListener: FeedViewStateListener)

    fun refresh()
}
