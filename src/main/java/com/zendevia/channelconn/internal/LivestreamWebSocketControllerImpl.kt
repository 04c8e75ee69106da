/*
 * Connects the livestream layer to a general web socket client. Connect, disconnect and send each
 * pass the call to the client and turn its result into a livestream result type. Connect first
 * builds its parameters from the embed instance id and the username storage. Incoming messages
 * reach livestreamMessageFlow through ChannelConnectionFlow, which gets the client's message flow
 * and this controller. Messages are copied field by field between the two message types, keeping
 * event type, payload and status.
 */
package com.zendevia.channelconn.internal

import com.zendevia.channelconn.LivestreamWebSocketConnectResult
import com.zendevia.channelconn.LivestreamWebSocketController
import com.zendevia.channelconn.LivestreamWebSocketDisconnectResult
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.network.websocket.WebSocketClient
import com.zendevia.network.websocket.WebSocketConnectResult
import com.zendevia.network.websocket.WebSocketDisconnectResult
import com.zendevia.network.websocket.WebSocketError
import com.zendevia.network.websocket.WebSocketMessage
import com.zendevia.network.websocket.WebSocketSendMessageResult

import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow

internal class LivestreamWebSocketControllerImpl(
    private val embedInstanceId: String,
    private val usernameStorage: LivestreamUsernameStorage,
    internal val webSocketClient: WebSocketClient,
) : LivestreamWebSocketController, MessageObservable, MessageSender {
    /**
     * Built once, when the controller is constructed, from the client's message flow.
     */
    override val livestreamMessageFlow: Flow<LivestreamMessage> = ChannelConnectionFlow(webSocketClient.messagesFlow, this)

    override suspend fun connect(): LivestreamWebSocketConnectResult {
        return webSocketClient.connect(createConnectParams()).toChannelConnectResult()
    }

    override fun disconnect(): LivestreamWebSocketDisconnectResult {
        return webSocketClient.disconnect().toChannelDisconnectResult()
    }

    override suspend fun sendMessage(message: LivestreamMessage): LivestreamMessageResult {
        return webSocketClient.sendMessage(message.toWebSocketMessage()).toChannelMessageResult()
    }

    /**
     * The uuid is always included. If the username is marked as customized, a null username
     * becomes an empty string and both flags are added; otherwise only the username is added, and
     * it may be null. For example, with a null username that is not marked, the result is
     * {uuid=id, username=null}.
     */
    internal fun createConnectParams(): Map<String, Any?> {
        val username = usernameStorage.username
        val isMarkCustomizedUsername = usernameStorage.isMarkCustomizedUsername()
        val isUpdateUsernameByUser = usernameStorage.isUpdateUsernameByUser
        return mapOf(UUID to embedInstanceId).let {
            if (isMarkCustomizedUsername) {
                it + mapOf(
                    USERNAME to (username ?: ""),
                    IS_HYDRATED_USERNAME to isMarkCustomizedUsername,
                    USERNAME_BY_USER to isUpdateUsernameByUser,
                )
            } else {
                it + mapOf(USERNAME to username)
            }
        }
    }

    private fun LivestreamMessage.toWebSocketMessage(): WebSocketMessage {
        return WebSocketMessage(eventType, payload, status)
    }

    private fun WebSocketMessage.toChannelMessage(): LivestreamMessage {
        return LivestreamMessage(eventType, payload, status)
    }

    private fun WebSocketError.toChannelMessage(): LivestreamMessage {
        return LivestreamMessage(eventType, payload, status)
    }

    /**
     * A new connection and an existing one both count as success.
     */
    private fun WebSocketConnectResult.toChannelConnectResult() = when (this) {
        WebSocketConnectResult.Success,
        WebSocketConnectResult.AlreadyConnected,
        -> LivestreamWebSocketConnectResult.Success
        WebSocketConnectResult.Failure.ConnectionTimeout -> LivestreamWebSocketConnectResult.Failure.ConnectionTimeout
        is WebSocketConnectResult.Failure.ConnectionError -> {
            // A status of "error", in any case, means a rejection. Its cause is the payload's
            // reason string, or else the throwable message, or else "Unknown Error".
            if (this.error.status.equals("error", ignoreCase = true)) {
                LivestreamWebSocketConnectResult.Failure.ConnectionRejected(
                    cause = this.error.payload["reason"] as? String ?: this.error.throwable?.message ?: "Unknown Error"
                )
            } else {
                // For any other error, an unknown host maps to no connection and anything else
                // maps to an unknown connection error.
                if (this.error.throwable is UnknownHostException) {
                    LivestreamWebSocketConnectResult.Failure.NoConnectionError
                } else {
                    LivestreamWebSocketConnectResult.Failure.UnknownConnectionError
                }
            }
        }
    }

    /**
     * Maps each disconnect outcome one to one, so no connection stays a NoConnection failure.
     */
    private fun WebSocketDisconnectResult.toChannelDisconnectResult() = when (this) {
        WebSocketDisconnectResult.Success -> LivestreamWebSocketDisconnectResult.Success
        WebSocketDisconnectResult.Failure.NoConnection -> LivestreamWebSocketDisconnectResult.Failure.NoConnection
    }

    /**
     * A web socket failure takes its cause from the payload's message string, or else the
     * throwable message, or else "Unknown error", and keeps the error converted into a message. No
     * connection and timeout map to PushNoConnection and PushTimeout.
     */
    private fun WebSocketSendMessageResult.toChannelMessageResult() = when (this) {
        is WebSocketSendMessageResult.Success -> LivestreamMessageSuccess(
            responseMessage = response.toChannelMessage()
        )
        is WebSocketSendMessageResult.Failure.WebSocketFailure ->
            LivestreamWebSocketFailure(
                cause = error.payload["message"] as? String ?: error.throwable?.message ?: "Unknown error",
                responseMessage = error.toChannelMessage()
            )
        is WebSocketSendMessageResult.Failure.NoConnection -> PushNoConnection
        is WebSocketSendMessageResult.Failure.Timeout -> PushTimeout
    }

    /**
     * Keys used in the connect parameter map.
     */
    companion object {
        const val UUID = "uuid"
        const val USERNAME = "username"
        const val IS_HYDRATED_USERNAME = "isHydratedUsername"
        const val USERNAME_BY_USER = "usernameByUser"
    }
}
