/*
 * Holds a mutable set of active streamers and exposes a flow that, when collected, updates that
 * set for each data source streamer event and emits snapshots.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.streamer.data

import com.zendevia.channelconn.streamer.LivestreamStreamerDataSource
import com.zendevia.common.livestream.LivestreamStreamer
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain.ActiveStreamersRepository
import kotlinx.coroutines.flow.asFlow

internal class ActiveStreamersRepositoryImpl(livestreamStreamerDataSource: LivestreamStreamerDataSource) :
    ActiveStreamersRepository {

    /**
     * Shared by every collection of activeStreamersFlow.
     */
    internal val activeStreamers = mutableSetOf<LivestreamStreamer>()
    override val activeStreamersFlow = ActiveStreamersFlow(
        upstream = livestreamStreamerDataSource.streamerEventFlow,
        repository = this
    )
}
