package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.player.pager.livestreamplayer.internal.live.LiveUiAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted UI action to the fragment's handler; this collector keeps no state.
 */
private class LiveUiActionCollector(
    private val fragment: LiveFragmentV2,

): FlowCollector<LiveUiAction> {
    override suspend fun emit(action: LiveUiAction) = fragment.handleUiAction(action)
}
