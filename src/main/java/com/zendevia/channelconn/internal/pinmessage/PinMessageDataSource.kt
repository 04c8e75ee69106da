/*
 * Exposes pin message events by wrapping the shared livestream message flow in a PinMessageFlow.
 * It also holds the event names that PinMessageCollector accepts.
 */
package com.zendevia.channelconn.internal.pinmessage

import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageDataSource

internal class PinMessageDataSource(
    messageObservable: MessageObservable,
) : LivestreamPinMessageDataSource {

    companion object {
        /**
         * PinMessageCollector drops every message whose event type is not in this list.
         */
        val messageTypes = listOf(
            // Pin message event updates
            "pin_message",
            "unpin_message",
            // System Channel Event String
            "phx_reply"
        )
    }

    override val pinMessageEventFlow = PinMessageFlow(
        messageObservable.livestreamMessageFlow,
        this
    )
}
