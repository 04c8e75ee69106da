/*
 * Each state is a singleton object, so a when over them needs no else.
 */
package com.zendevia.storyblock

/** Load states of a story block's feed. */
sealed interface FeedLoadState {
    object Loading : FeedLoadState

    object FeedLoaded : FeedLoadState

    object EmptyFeed : FeedLoadState

    object EndOfFeed : FeedLoadState
}
