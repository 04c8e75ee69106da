/*
 * A fun interface, so a lambda can serve as the listener.
 */
package com.zendevia.storyblock

/** Receives the load states of a story block's feed. */
fun interface FeedLoadListener {
    fun onFeedLoadStateChanged(feedLoadState: FeedLoadState)
}
