package com.zendevia.network.websocket

/**
 * Configuration for a websocket connection.
 *
 * @property connectionId Connection id for websocket connection.
 * @property webSocketBaseUrl Base url for websocket connection communication.
 * @property isDebug True if the app is on debug mode, and false if it is not
 */
internal data class WebSocketConfig(
    val connectionId: String,
    val webSocketBaseUrl: String,
    val isDebug: Boolean
)
