/*
 * One-off signals rather than state: a scroll target carrying its position, and singleton markers
 * for empty, end, success and loading.
 */
package com.zendevia.videofeed.internal

/** One-off events the feed view model sends to its view. */
internal sealed class FeedEvent

internal data class ScrollToPositionAction(val position: Int) : FeedEvent()

internal object EmptyFeedAction : FeedEvent()

internal object EndOfFeedAction : FeedEvent()

internal object FeedSuccessEvent : FeedEvent()

internal object LoadingAction : FeedEvent()
