/*
 * A fun interface, so the close callback can be passed as a lambda.
 */
package com.zendevia.network.websocket.internal.connector

/**
 * Told when an opened socket closes.
 */
internal fun interface WebSocketCloseListener {
    fun onWebSocketClosed()
}
