/*
 * Re-emits the poll of each upstream value after casting it to PollViewModelV2.State; any other
 * value type throws ClassCastException out of collect.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.FlowCollector

import com.zendevia.common.Interaction

internal class PollViewV2PollCollector<T>(
        private val unsafeFlow: FlowCollector<Interaction.Poll>
) : FlowCollector<T> {

    override suspend fun emit(value: T) = unsafeFlow.emit(
            (value as PollViewModelV2.State).poll
    )
}
