/*
 * Holds the outcome of a connection attempt: either the open Phoenix socket or a WebSocketError
 * explaining the failure.
 */
package com.zendevia.network.websocket.internal.connector

import com.zendevia.network.websocket.WebSocketError
import org.phoenixframework.Socket

internal sealed interface WebSocketConnectionResponse {
    data class Connected(
        val socket: Socket
    ) : WebSocketConnectionResponse

    data class Failed(
        val error: WebSocketError
    ): WebSocketConnectionResponse
}
