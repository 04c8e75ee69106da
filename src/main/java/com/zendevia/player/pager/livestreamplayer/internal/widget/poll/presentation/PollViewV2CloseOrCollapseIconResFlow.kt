/*
 * Turns a poll state stream into an Int stream through PollViewV2CloseOrCollapseIconResCollector.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each poll state to its closeOrCollapseIconRes
internal class PollViewV2CloseOrCollapseIconResFlow(
    private val upstream: Flow<PollViewModelV2.State>,
) : Flow<Int> {

    /**
     * Every state is forwarded, so repeated icon values are not filtered out here.
     */
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(PollViewV2CloseOrCollapseIconResCollector(collector))
}
