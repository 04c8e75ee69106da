/*
 * Result of sending a message: the response on success, or a websocket error, no connection, or a
 * timeout.
 */
package com.zendevia.network.websocket

internal sealed interface WebSocketSendMessageResult {
    data class Success(val response: WebSocketMessage) : WebSocketSendMessageResult
    sealed interface Failure : WebSocketSendMessageResult {
        data class WebSocketFailure(val error: WebSocketError) : Failure
        object NoConnection : Failure
        object Timeout : Failure
    }
}
