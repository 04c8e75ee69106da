package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each state of the state flow to its expanded title and passes it on to the wrapped collector.
 */
private class TitleExpandedCollector(private val collector: FlowCollector<CharSequence>) :
    FlowCollector<PollViewModelV2.State> {

    /**
     * Receives state from flow and emits title expanded.
     */
    override suspend fun emit(value: PollViewModelV2.State) {
        // Passes titleExpanded through unchanged; equal titles from successive states are emitted
        // again, since no deduplication happens here.
        collector.emit(value.titleExpanded)
    }
}
