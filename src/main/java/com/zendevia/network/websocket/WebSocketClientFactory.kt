/*
 * Each call makes a fresh WebSocketConnector from the config and gives DefaultWebSocketClient just
 * the channel name and that connector.
 */
package com.zendevia.network.websocket

import com.zendevia.network.websocket.internal.client.DefaultWebSocketClient
import com.zendevia.network.websocket.internal.connector.WebSocketConnector

/**
 * Builds a client for one channel over its own Phoenix socket.
 */
internal object WebSocketClientFactory {
    fun create(config: WebSocketConfig, channelName: String): WebSocketClient =
        DefaultWebSocketClient(channelName, WebSocketConnector(config))
}
