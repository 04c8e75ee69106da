/*
 * Turns streamer join, leave and username-update messages into incremental streamer events, and
 * turns a successful reply into a full reset of the active streamer set, passing each event to the
 * downstream collector. Unlike the status mapper, the per-streamer branches use hard casts. A
 * message lacking the expected fields therefore throws out of emit instead of being skipped.
 */
package com.zendevia.channelconn.internal.streamer

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.streamer.LivestreamStreamerEvent
import com.zendevia.common.livestream.LivestreamStreamer
import kotlinx.coroutines.flow.FlowCollector

internal class LivestreamStreamerMapper(
    private val downstream: FlowCollector<LivestreamStreamerEvent>,
    private val dataSource: LivestreamStreamerDataSourceImpl
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        val eventType = value.eventType

        if (eventType !in LivestreamStreamerDataSourceImpl.supportedEvents) return

        val streamerEvent = when (eventType) {
            "streamer_join" -> {
                // uid arrives as a Double and is truncated with toInt, so 7.0 becomes 7; a missing
                // streamer map or field throws.
                val streamer = (value.payload["streamer"] as Map<*, *>).let { streamer ->
                    val uid = streamer["uid"] as Double
                    val username = streamer["username"] as String
                    LivestreamStreamer(uid = uid.toInt(), username = username)
                }
                LivestreamStreamerEvent.StreamerEvent.Join(streamer)
            }
            "update_username" -> {
                // Username updates nest their data under "payload" and carry the name as
                // new_username rather than username.
                val streamer = (value.payload["payload"] as Map<*, *>).let { streamer ->
                    val uid = streamer["uid"] as Double
                    val username = streamer["new_username"] as String
                    LivestreamStreamer(uid = uid.toInt(), username = username)
                }
                LivestreamStreamerEvent.StreamerEvent.Update(streamer)
            }
            "streamer_leave" -> {
                val streamer = (value.payload["streamer"] as Map<*, *>).let { streamer ->
                    val uid = streamer["uid"] as Double
                    val username = streamer["username"] as String
                    LivestreamStreamer(uid = uid.toInt(), username = username)
                }
                LivestreamStreamerEvent.StreamerEvent.Leave(streamer)
            }
            "phx_reply" -> {
                // Error replies are dropped rather than clearing the streamer list.
                if (value.status == "error") return
                val streamers = (value.payload["provider_info"] as? Map<*, *>)
                    ?.let { (it["active_streamers"] as? List<Map<*, *>>) }
                    ?.map {
                        val uid = it["uid"] as Double
                        val username = it["username"] as String
                        LivestreamStreamer(uid = uid.toInt(), username = username)
                    } ?: return
                LivestreamStreamerEvent.ResetEvent(streamers.toSet())
            }
            else -> return
        }
        downstream.emit(streamerEvent)
    }
}
