/*
 * Re-emits each upstream value's closeOrCollapseIconRes after casting it to PollViewModelV2.State;
 * a value of any other type throws ClassCastException.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class PollViewV2CloseOrCollapseIconResCollector<T>(
    private val unsafeFlow: FlowCollector<Int>
) : FlowCollector<T> {

    override suspend fun emit(value: T) = unsafeFlow.emit(
        (value as PollViewModelV2.State).closeOrCollapseIconRes
    )
}
