package com.zendevia.videofeed.internal

import kotlinx.coroutines.flow.FlowCollector

// Collector that stops autoplay once this feed is shown in PiP mode
internal class PipModeCollector(private val viewModel: FeedViewModel) : FlowCollector<Boolean> {
    /**
     * Only reacts to PiP entry for this embed instance; another feed going to PiP leaves this
     * autoplay running.
     */
    override suspend fun emit(isInPipMode: Boolean) {
        if (isInPipMode && viewModel.pipObservable.embedInstanceId == viewModel.embedInstanceId) {
            // If the feed went to PiP mode then need to clear autoplay
            viewModel.autoplayJob?.cancel()
            // Cancelling the job first keeps a pending autoplay start from firing after the stop.
            viewModel.autoplayPlayerManager.stopAutoplay()
        }
    }
}
