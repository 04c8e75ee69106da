package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every emitted state to the fragment's renderer (the old or the new live page), using
 * the fragment's current binding at emit time.
 */
internal class LiveUiStateCollector private constructor(
    private val render: suspend (LiveUiState) -> Unit
) : FlowCollector<LiveUiState> {

    constructor(fragment: LiveFragment) : this({ with(fragment) { renderUiState(binding = binding, uiState = it) } })

    constructor(fragment: LiveFragmentV2) : this({ fragment.renderUiState(fragment.binding, it) })

    override suspend fun emit(value: LiveUiState) = render(value)
}
