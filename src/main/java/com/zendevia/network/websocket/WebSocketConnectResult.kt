/*
 * Outcome of connecting: success, already connected, or a failure that is either a timeout or a
 * detailed error.
 */
package com.zendevia.network.websocket

internal sealed interface WebSocketConnectResult {

    object Success : WebSocketConnectResult

    object AlreadyConnected : WebSocketConnectResult

    sealed interface Failure : WebSocketConnectResult {
        object ConnectionTimeout : Failure
        data class ConnectionError(val error: WebSocketError) : Failure
    }
}
