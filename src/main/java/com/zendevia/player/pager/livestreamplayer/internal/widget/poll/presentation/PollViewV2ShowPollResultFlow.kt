/*
 * Turns a poll state stream into a Boolean stream through PollViewV2ShowPollResultCollector.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each poll state to showPollResult
internal class PollViewV2ShowPollResultFlow(
    private val upstream: Flow<PollViewModelV2.State>,
) : Flow<Boolean> {

    /**
     * Upstream is collected once per collect call, and every state yields exactly one emission.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(PollViewV2ShowPollResultCollector(collector))
}
