/*
 * Contract for a websocket client that connects with a payload and can update it. It sends
 * messages, disconnects, and streams incoming messages.
 */
package com.zendevia.network.websocket

import kotlinx.coroutines.flow.Flow

internal interface WebSocketClient {

    val messagesFlow: Flow<WebSocketMessage>

    suspend fun connect(payload: Map<String, Any?>): WebSocketConnectResult

    fun updatePayload(payload: Map<String, Any?>): WebSocketUpdatePayloadResult

    suspend fun sendMessage(message: WebSocketMessage): WebSocketSendMessageResult

    fun disconnect(): WebSocketDisconnectResult
}
