package com.zendevia.channelconn

/**
 * LivestreamWebSocketController is an interface for controlling WebSocket connections for livestreams.
 * It provides functions to connect to and disconnect from a livestream's WebSocket.
 */
interface LivestreamWebSocketController {

    /**
     * Establishes a WebSocket connection for the livestream.
     * @return LivestreamWebSocketConnectResult indicating the result of the connection operation. i.e Success, Failure
     */
    suspend fun connect(): LivestreamWebSocketConnectResult

    /**
     * Disconnects the WebSocket connection for the livestream.
     * @return LivestreamWebSocketDisconnectResult indicating the result of the disconnection operation.
     */
    fun disconnect(): LivestreamWebSocketDisconnectResult
}
