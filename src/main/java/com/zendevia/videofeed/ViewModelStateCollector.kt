/*
 * For each emitted feed state, shows or hides loading on the given adapter: loading is on when the
 * state equals LoadingState and off for any other state.
 */
package com.zendevia.videofeed

import com.zendevia.videofeed.internal.FeedState
import com.zendevia.videofeed.internal.LoadingState
import com.zendevia.videofeed.internal.adapters.BaseFeedAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class ViewModelStateCollector(
    private val view: FwVideoFeedView,
    private val listAdapter: BaseFeedAdapter,
) :
    FlowCollector<FeedState> {
    override suspend fun emit(value: FeedState) {
        view.setLoading(listAdapter, value == LoadingState)
    }
}
