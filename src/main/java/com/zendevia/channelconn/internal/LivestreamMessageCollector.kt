/*
 * Collects values from a flow. Each value is copied from a web socket message into a livestream
 * message with the same event type, payload and status, then sent on to the downstream collector.
 */
package com.zendevia.channelconn.internal

import com.zendevia.network.websocket.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector

internal class LivestreamMessageCollector(
    private val downstream: FlowCollector<Any?>,
    private val mapper: LivestreamWebSocketControllerImpl
) : FlowCollector<Any?> {
    /**
     * A value that is not a WebSocketMessage makes the cast throw a ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        // Transform the type here and emit it to the downstream
        val sourceValue = value as WebSocketMessage
        val outputValue = sourceValue.toChannelMessage()

        downstream.emit(outputValue)
    }

    private fun WebSocketMessage.toChannelMessage(): LivestreamMessage {
        return LivestreamMessage(eventType, payload, status)
    }
}
