/*
 * Turns a poll state stream into a stream of Interaction.Poll values through
 * PollViewV2PollCollector.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import com.zendevia.common.Interaction

// Maps each poll state to its poll
internal class PollViewV2PollFlow(
    private val upstream: Flow<PollViewModelV2.State>,
) : Flow<Interaction.Poll> {

    /**
     * Collection is cold: each call starts its own upstream collection with a new collector.
     */
    override suspend fun collect(collector: FlowCollector<Interaction.Poll>) =
        upstream.collect(PollViewV2PollCollector(collector))
}
