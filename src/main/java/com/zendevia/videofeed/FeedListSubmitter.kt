/*
 * Hands a new feed list to the view's adapter. Once the adapter commits it, sends impression and
 * creative-view events for the item at the view model's pending index, but only when that item
 * auto plays.
 */
package com.zendevia.videofeed

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.uikit.toPlayable
import com.zendevia.videofeed.internal.adapters.FeedItem

internal class FeedListSubmitter(
    private val view: FwVideoFeedView,
) {

    fun submit(list: List<FeedItem>) {
        view.listAdapter.submitList(list) {
            val pendingIndex = view.viewModel.pendingIndex.value
            // once the list is committed, report the item at the current position if it auto plays
            if (pendingIndex < list.size) {
                val feedItem = list[pendingIndex]
                if (feedItem.isAutoPlay) {
                    val playable = feedItem.feedElement.toPlayable()
                    view.eventTracker.track(TrackingEvent.VisitorEvent.OnVideoImpression(playable))
                    view.eventTracker.track(TrackingEvent.VisitorEvent.OnVideoCreativeView(playable, null))
                }
            }
        }
        view.notifyFirstVisibleItemChange()
    }
}
