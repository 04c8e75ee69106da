/*
 * A flow collector that sends a replay view model's actions into the fragment's own handler.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.player.pager.livestreamplayer.internal.replay.ReplayViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the fragment, and the fragment's handler decides what each action does.
 */
internal class ReplayFragmentV2ViewModelActionCollector(
    private val fragment: ReplayFragmentV2
) : FlowCollector<ReplayViewModel.Action> {

    /**
     * Forwards each view model action to the fragment, one at a time, in collection order.
     */
    override suspend fun emit(action: ReplayViewModel.Action) {
        fragment.handleViewModelAction(action)
    }
}
