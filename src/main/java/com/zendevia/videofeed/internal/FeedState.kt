/*
 * A plain interface, so other states besides these three objects may implement it.
 */
package com.zendevia.videofeed.internal

/** What the feed view shows besides its items: nothing yet, loading, no error, or an error. */
internal interface FeedState

internal object InitialUiState : FeedState

internal object LoadingState : FeedState

internal object NoErrorState : FeedState
