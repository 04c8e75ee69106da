/*
 * Models pinned-message changes: a pin carrying text and an optional username, an unpin, or a
 * reset event that wraps either of those two states.
 */
package com.zendevia.channelconn.pinmessage

internal sealed interface LivestreamPinMessageEvent {
    sealed interface PinMessageEvent : LivestreamPinMessageEvent {
        data class Pinned(
            val text: String,
            val username: String?
        ) : PinMessageEvent

        object Unpinned : PinMessageEvent
    }

    /**
     * Wraps a pin or unpin so consumers can tell a reset apart from an ordinary change.
     */
    data class ResetEvent(
        val messageEvent: PinMessageEvent
    ) : LivestreamPinMessageEvent
}
