package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted UI state to the fragment's renderer, together with the fragment's current
 * binding.
 */
private class LiveUiStateCollector(
    private val fragment: LiveFragmentV2,
): FlowCollector<LiveUiState> {
    override suspend fun emit(value: LiveUiState) = fragment.renderUiState(fragment.binding, value)
}
