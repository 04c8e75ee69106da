/*
 * Turns raw livestream messages into pin message events and passes each one to the downstream
 * collector. Only event types listed in PinMessageDataSource.messageTypes are looked at. A
 * successful reply that carries a pinned_message key becomes a ResetEvent holding the current pin
 * state. "pin_message" and "unpin_message" become single Pinned or Unpinned events. Every other
 * message yields null and is not emitted.
 */
package com.zendevia.channelconn.internal.pinmessage

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PinMessageCollector(
    private val downstream: FlowCollector<LivestreamPinMessageEvent>,
    private val dataSource: PinMessageDataSource,
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        // Any message whose type is outside the accepted list becomes null here, so nothing
        // reaches the downstream collector.
        val emitValue = value
            .takeIf { it.eventType in PinMessageDataSource.messageTypes }
            ?.let { livestreamMessage ->
                when (livestreamMessage.eventType) {
                    "phx_reply" -> {
                        // For example, an "ok" reply whose pinned_message is {text: "Hi",
                        // username: "ann"} gives ResetEvent(Pinned("Hi", "ann")). A reply whose
                        // pinned_message is null or has no text gives ResetEvent(Unpinned).
                        if (livestreamMessage.status != "error" && livestreamMessage.payload.keys.contains("pinned_message")) {
                            val pinnedMessage =
                                livestreamMessage.payload["pinned_message"] as? Map<String, Any>

                            val text = pinnedMessage?.get("text") as? String
                            val userName = pinnedMessage?.get("username") as? String
                            // A missing text means no pin, even when a username is present.
                            val eventType =
                                text?.let {
                                    LivestreamPinMessageEvent.PinMessageEvent.Pinned(
                                        text = it,
                                        username = userName
                                    )
                                }
                                    ?: LivestreamPinMessageEvent.PinMessageEvent.Unpinned

                            LivestreamPinMessageEvent.ResetEvent(
                                messageEvent = eventType
                            )
                        } else null
                    }

                    "pin_message" -> {
                        // These are hard casts, so a pin_message without a payload map or a string
                        // text throws from emit instead of being skipped. The username is
                        // optional.
                        val messagePayload = livestreamMessage.payload["payload"] as Map<String, Any>
                        LivestreamPinMessageEvent.PinMessageEvent.Pinned(
                            text = messagePayload["text"] as String,
                            username = messagePayload["username"] as? String
                        )
                    }

                    "unpin_message" -> {
                        LivestreamPinMessageEvent.PinMessageEvent.Unpinned
                    }

                    else -> null
                }
            }

        emitValue?.let { downstream.emit(it) }
    }
}
