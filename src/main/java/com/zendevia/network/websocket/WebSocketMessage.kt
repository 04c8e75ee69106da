/*
 * One websocket message: event type, payload, and an optional status defaulting to null.
 */
package com.zendevia.network.websocket

internal data class WebSocketMessage(
    val eventType: String,
    val payload: Map<String, Any?>,
    val status: String? = null
)
