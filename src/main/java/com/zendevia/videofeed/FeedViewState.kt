/*
 * Closed set of feed states; only Error carries data, a message.
 */
package com.zendevia.videofeed

sealed interface FeedViewState {
    data class Error(
        val message: String
    ) : FeedViewState

    object LoadData : FeedViewState

    object Loading : FeedViewState

    object EndOfFeed : FeedViewState

    object EmptyFeed : FeedViewState
}
