package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiAction
import kotlinx.coroutines.flow.FlowCollector

internal class LiveUiActionCollector(
    private val fragment: LiveFragment
) : FlowCollector<LiveUiAction> {
    /**
     * Each emitted action is passed straight to the fragment's handler, one per emission.
     */
    override suspend fun emit(value: LiveUiAction) = with(fragment) {
        handleUiAction(uiAction = value)
    }
}
