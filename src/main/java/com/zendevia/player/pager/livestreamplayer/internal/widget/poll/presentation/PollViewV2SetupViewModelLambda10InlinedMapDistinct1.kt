/*
 * Exposes a CharSequence stream derived from poll states, with the per-state mapping done inside
 * PollViewV2SetupViewModelLambda10InlinedMapDistinct1Collector.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each poll state to a CharSequence value
internal class PollViewV2SetupViewModelLambda10InlinedMapDistinct1(
    private val upstream: Flow<PollViewModelV2.State>,
) : Flow<CharSequence> {

    /**
     * Each collect wraps the downstream collector anew and collects upstream through that wrapper.
     */
    override suspend fun collect(collector: FlowCollector<CharSequence>) =
        upstream.collect(PollViewV2SetupViewModelLambda10InlinedMapDistinct1Collector(collector))
}
