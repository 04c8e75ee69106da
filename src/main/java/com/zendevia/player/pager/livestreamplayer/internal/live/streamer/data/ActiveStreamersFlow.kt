package com.zendevia.player.pager.livestreamplayer.internal.live.streamer.data

import com.zendevia.channelconn.streamer.LivestreamStreamerEvent
import com.zendevia.common.livestream.LivestreamStreamer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each streamer event to the repository's active streamer set and emits a snapshot of that set.
 */
internal class ActiveStreamersFlow(
    private val upstream: Flow<LivestreamStreamerEvent>,
    private val repository: ActiveStreamersRepositoryImpl
) : Flow<Set<LivestreamStreamer>> {

    /**
     * Each collection subscribes to upstream anew and feeds the same repository set, so events are
     * applied once per active collector.
     */
    override suspend fun collect(collector: FlowCollector<Set<LivestreamStreamer>>) {
        upstream.collect(
            StreamerSetCollector(
                downstream = collector,
                repository = repository
            )
        )
    }
}
