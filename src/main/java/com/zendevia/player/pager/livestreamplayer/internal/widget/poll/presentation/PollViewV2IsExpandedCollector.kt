/*
 * Re-emits each upstream value's isExpanded after casting it to PollViewModelV2.State; any other
 * value type throws ClassCastException.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class PollViewV2IsExpandedCollector<T>(
        private val unsafeFlow: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) = unsafeFlow.emit(
            (value as PollViewModelV2.State).isExpanded
    )
}
