/*
 * Translates raw livestream socket messages into LivestreamStatusEvent values and forwards them to
 * the downstream collector. Messages that are unsupported, lack a String status, or carry an
 * unknown status return early, so nothing is emitted for them. Provider info is parsed through
 * LivestreamStatusDataSourceImpl.toMultihostPayload, so the start, pause and reply paths share one
 * parsing rule.
 */
package com.zendevia.channelconn.internal.status

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.status.LivestreamStatusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LivestreamStatusMapper(
    private val downstream: FlowCollector<LivestreamStatusEvent>,
    private val dataSource: LivestreamStatusDataSourceImpl
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        val eventType = value.eventType

        if (eventType !in LivestreamStatusDataSourceImpl.supportedEvents) return

        // A return inside any branch leaves emit without calling downstream, so that branch
        // silently drops the message.
        val livestreamEvent = when (eventType) {
            "phx_reply" -> {
                // An error reply is treated as a completed livestream without replay data
                if (value.status == "error") {
                    LivestreamStatusEvent.CompleteLivestream(null, null)
                } else {
                    val multihostPayload = LivestreamStatusDataSourceImpl.toMultihostPayload(value)
                    // A successful reply without a String status is dropped. Status "active"
                    // yields Activated carrying the parsed payload, and missing provider info
                    // still yields Activated(null).
                    val status = (value.payload["status"] as? String) ?: return
                    when (status) {
                        "active" -> LivestreamStatusEvent.Activated(multihostPayload)
                        "paused" -> LivestreamStatusEvent.Paused(multihostPayload)
                        "idle" -> LivestreamStatusEvent.Idle
                        else -> return
                    }
                }
            }
            "resume_live_stream" -> LivestreamStatusEvent.Resume
            "start_live_stream" -> {
                val multihostPayload = LivestreamStatusDataSourceImpl.toMultihostPayload(value)
                LivestreamStatusEvent.Activated(multihostPayload)
            }
            "pause_live_stream" -> {
                val multihostPayload = LivestreamStatusDataSourceImpl.toMultihostPayload(value)
                LivestreamStatusEvent.Paused(multihostPayload)
            }
            "update_live_stream" -> {
                // Safe casts: a missing or non-map live_stream_detail or replay maps url and
                // skips_to to null, and url and skips_to may each be absent and map to
                // null.
                val replay = (value.payload["live_stream_detail"] as? Map<String, Any>)?.get("replay") as? Map<String, Any>
                val replayUrl = replay?.get("url") as? String
                // skips_to is read as a Double and truncated, so 12.9 becomes 12; an integer-typed
                // value fails the cast and gives null.
                val skipsTo = (replay?.get("skips_to") as? Double)?.toInt()
                LivestreamStatusEvent.UpdateLivestream(replayUrl, skipsTo)
            }
            "complete_live_stream" -> {
                // Same replay extraction as the update branch, but the result ends the livestream.
                val replay = (value.payload["live_stream_detail"] as? Map<String, Any>)?.get("replay") as? Map<String, Any>
                val replayUrl = replay?.get("url") as? String
                val skipsTo = (replay?.get("skips_to") as? Double)?.toInt()
                LivestreamStatusEvent.CompleteLivestream(replayUrl, skipsTo)
            }
            else -> return
        }
        downstream.emit(livestreamEvent)
    }
}
