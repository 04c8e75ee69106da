/*
 * Details of a failed websocket event, optionally with a throwable or raw error body.
 */
package com.zendevia.network.websocket

internal data class WebSocketError(
    val eventType: String,
    val status: String?,
    val joinRef: String?,
    val payload: Map<String, Any?>,
    val throwable: Throwable? = null,
    val errorBody: String? = null
)
