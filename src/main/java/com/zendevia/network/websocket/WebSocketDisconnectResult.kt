/*
 * Failure is its own sealed group, so callers can match any failure at once or NoConnection alone.
 */
package com.zendevia.network.websocket

/**
 * Outcome of disconnect; NoConnection when no channel was joined.
 */
internal sealed interface WebSocketDisconnectResult {
    object Success : WebSocketDisconnectResult
    sealed interface Failure : WebSocketDisconnectResult {
        object NoConnection : Failure
    }
}
