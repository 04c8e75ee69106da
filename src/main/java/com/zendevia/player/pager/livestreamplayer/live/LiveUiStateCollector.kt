package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiState
import kotlinx.coroutines.flow.FlowCollector

internal class LiveUiStateCollector(
    private val fragment: LiveFragment
) : FlowCollector<LiveUiState> {
    /**
     * Forwards every emitted state to the fragment's renderer, using the fragment's current
     * binding at emit time.
     */
    override suspend fun emit(value: LiveUiState) = with(fragment) {
        renderUiState(binding = binding, uiState = value)
    }
}
