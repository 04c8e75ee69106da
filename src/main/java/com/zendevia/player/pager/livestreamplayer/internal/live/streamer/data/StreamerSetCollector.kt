/*
 * Applies each streamer event to the repository's shared activeStreamers set, then emits a copy
 * downstream, so every event yields one snapshot, even an event that is ignored.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.streamer.data

import com.zendevia.channelconn.streamer.LivestreamStreamerEvent
import com.zendevia.common.livestream.LivestreamStreamer
import kotlinx.coroutines.flow.FlowCollector

internal class StreamerSetCollector<T>(
    private val downstream: FlowCollector<Set<LivestreamStreamer>>,
    private val repository: ActiveStreamersRepositoryImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a LivestreamStreamerEvent throws ClassCastException here.
        with(value as LivestreamStreamerEvent) {
            when (this) {
                is LivestreamStreamerEvent.StreamerEvent.Join -> {
                    repository.activeStreamers.add(this.streamer)
                }
                is LivestreamStreamerEvent.StreamerEvent.Update -> {
                    // Matching is by uid: if uid 7 is stored, an update for uid 7 with a new name
                    // replaces it, and an update for a uid that is not stored is dropped.
                    val streamer = repository.activeStreamers.firstOrNull { it.uid == this.streamer.uid }
                    if (streamer != null) {
                        repository.activeStreamers.remove(streamer)
                        repository.activeStreamers.add(this.streamer)
                    }
                }
                is LivestreamStreamerEvent.StreamerEvent.Leave -> {
                    repository.activeStreamers.remove(this.streamer)
                }
                is LivestreamStreamerEvent.ResetEvent -> {
                    repository.activeStreamers.clear()
                    // Here activeStreamers is the reset event's own list, reached through the with
                    // receiver.
                    repository.activeStreamers.addAll(activeStreamers)
                }
                else -> { /*Do nothing*/
                }
            }
        }
        // Emits a copy, so later changes to the set do not alter sets already emitted.
        downstream.emit(repository.activeStreamers.toSet())
    }
}
