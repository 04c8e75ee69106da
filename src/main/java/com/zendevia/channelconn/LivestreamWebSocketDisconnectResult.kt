/*
 * Failures sit under their own sealed type, so callers can handle every failure in one branch and
 * Success in another.
 */
package com.zendevia.channelconn

/**
 * Result of disconnecting a livestream websocket.
 */
sealed interface LivestreamWebSocketDisconnectResult {
    object Success : LivestreamWebSocketDisconnectResult

    sealed interface Failure : LivestreamWebSocketDisconnectResult {
        object NoConnection : Failure
    }
}
