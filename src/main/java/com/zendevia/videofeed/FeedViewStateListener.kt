/*
 * A fun interface, so a lambda can serve as the listener.
 */
package com.zendevia.videofeed

/** Receives the load states of a video feed view. */
fun interface FeedViewStateListener {
    fun onLoadStateChanged(feedViewState: FeedViewState)
}
