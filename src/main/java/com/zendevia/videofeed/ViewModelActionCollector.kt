/*
 * Turns each feed event from the view model into a view effect. Scroll actions move the list, open
 * actions start the player pager, and the four state events are reported to the optional feed-view
 * state listener.
 */
package com.zendevia.videofeed

import com.zendevia.videofeed.internal.EmptyFeedAction
import com.zendevia.videofeed.internal.EndOfFeedAction
import com.zendevia.videofeed.internal.FeedEvent
import com.zendevia.videofeed.internal.FeedSuccessEvent
import com.zendevia.videofeed.internal.LoadingAction
import com.zendevia.videofeed.internal.OpenFeedElementAtIndex
import com.zendevia.videofeed.internal.ScrollToPositionAction
import kotlinx.coroutines.flow.FlowCollector

internal class ViewModelActionCollector(private val view: FwVideoFeedView): FlowCollector<FeedEvent> {
    override suspend fun emit(value: FeedEvent) {
        when (value) {
            is ScrollToPositionAction -> {
                // Unlike the index-change path, this scroll ignores picture-in-picture mode.
                view.binding.recyclerView.scrollToPosition(value.position)
            }

            is OpenFeedElementAtIndex -> {
                view.startPlayerPager(value)
            }

            // These four events map one-to-one onto FeedViewState values, and are dropped when no
            // listener is set.
            EmptyFeedAction -> {
                view.feedViewStateListener?.onLoadStateChanged(FeedViewState.EmptyFeed)
            }

            EndOfFeedAction -> {
                view.feedViewStateListener?.onLoadStateChanged(FeedViewState.EndOfFeed)
            }

            FeedSuccessEvent -> {
                view.feedViewStateListener?.onLoadStateChanged(FeedViewState.LoadData)
            }

            LoadingAction -> {
                view.feedViewStateListener?.onLoadStateChanged(FeedViewState.Loading)
            }
        }
    }
}
