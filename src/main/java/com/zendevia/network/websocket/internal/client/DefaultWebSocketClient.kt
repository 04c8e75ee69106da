/*
 * Wraps a Phoenix socket into one channel subscription, publishing incoming channel messages on a
 * shared flow and turning join and push replies into result values. connect asks the connector for
 * a socket, then subscribe joins under a mutex with a timeout, and joinChannel turns the channel's
 * callback replies into one suspended result. The nullable subscription field is the connection
 * state they share: connect, updatePayload and sendMessage read it, joinChannel sets it on the
 * first OK join reply, and disconnect leaves the channel and clears it.
 */
package com.zendevia.network.websocket.internal.client

import com.zendevia.network.websocket.WebSocketClient
import com.zendevia.network.websocket.WebSocketConnectResult
import com.zendevia.network.websocket.WebSocketDisconnectResult
import com.zendevia.network.websocket.WebSocketError
import com.zendevia.network.websocket.WebSocketMessage
import com.zendevia.network.websocket.WebSocketSendMessageResult
import com.zendevia.network.websocket.WebSocketUpdatePayloadResult
import com.zendevia.network.websocket.internal.client.model.Subscription
import com.zendevia.network.websocket.internal.connector.WebSocketConnectionResponse
import com.zendevia.network.websocket.internal.connector.WebSocketConnector
import java.net.SocketException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.phoenixframework.Message
import org.phoenixframework.Socket

/**
 * Default implementation of `WebSocketClient` that manages WebSocket connections, message handling, and subscriptions.
 *
 * @property channelName The name of the WebSocket channel to subscribe to.
 * @property connector The `WebSocketConnector` used to establish the WebSocket connection.
 */
internal class DefaultWebSocketClient(
    private val channelName: String,
    private val connector: WebSocketConnector,
) : WebSocketClient {
    /**
     * Null means no joined channel; it is assigned only in the OK join callback and cleared only
     * by disconnect.
     */
    private var subscription: Subscription? = null
    /**
     * The SupervisorJob keeps one failed emission coroutine from cancelling the scope or the other
     * emissions.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * With default settings there is no replay and no buffer, so a message emitted while nobody
     * collects is dropped, and emit suspends until every current collector takes it.
     */
    internal val _messagesFlow = MutableSharedFlow<WebSocketMessage>()
    private val mutex = Mutex()

    override val messagesFlow: Flow<WebSocketMessage>
        get() = _messagesFlow

    /**
     * When a subscription already exists, this returns AlreadyConnected without opening another
     * socket, and it also stores the new payload on that subscription.
     */
    override suspend fun connect(payload: Map<String, Any?>): WebSocketConnectResult {
        return if (isSubscribed(payload)) {
            WebSocketConnectResult.AlreadyConnected
        } else when (val connectionResponse = connector.connect()) {
            is WebSocketConnectionResponse.Connected -> {
                // Two concurrent callers can both pass the check above, so subscribe repeats it
                // under the mutex before joining.
                subscribe(connectionResponse.socket, channelName, payload)
            }

            is WebSocketConnectionResponse.Failed -> {
                WebSocketConnectResult.Failure.ConnectionError(connectionResponse.error)
            }
        }
    }

    override fun disconnect(): WebSocketDisconnectResult {
        return subscription?.let {
            it.channel.leave()
            subscription = null
            // Cancelling the scope's children stops pending message emissions. The job itself
            // stays active, so messages from any channel joined later are still emitted.
            ioScope.coroutineContext.cancelChildren()
            WebSocketDisconnectResult.Success
        } ?: WebSocketDisconnectResult.Failure.NoConnection
    }

    override suspend fun sendMessage(webSocketMessage: WebSocketMessage): WebSocketSendMessageResult {
        return subscription?.let {
            pushMessage(it, webSocketMessage)
        } ?: WebSocketSendMessageResult.Failure.NoConnection
    }

    /**
     * Only the payload held by an existing subscription is replaced here; without a subscription
     * nothing is stored and NoConnection is returned.
     */
    override fun updatePayload(payload: Map<String, Any?>): WebSocketUpdatePayloadResult {
        return if (isSubscribed(payload)) {
            WebSocketUpdatePayloadResult.Success
        } else {
            WebSocketUpdatePayloadResult.Failure.NoConnection
        }
    }

    private suspend fun subscribe(
        socket: Socket,
        topic: String,
        payload: Map<String, Any?>
    ): WebSocketConnectResult {
        return mutex.withLock {
            if (isSubscribed(payload)) {
                WebSocketConnectResult.AlreadyConnected
            } else {
                // If no join reply arrives within 10000 ms, the suspended join is cancelled, null
                // comes back and is mapped to ConnectionTimeout.
                withTimeoutOrNull(SUBSCRIPTION_TIMEOUT_MILLIS) {
                    joinChannel(socket, topic, payload)
                } ?: WebSocketConnectResult.Failure.ConnectionTimeout
            }
        }
    }

    /**
     * This check has a side effect: with a payload it overwrites the subscription's payload. It
     * returns true whenever a subscription exists, and with no payload it only checks.
     */
    private fun isSubscribed(payload: Map<String, Any?>? = null): Boolean {
        return subscription?.let { subscription ->
            payload?.let { payload ->
                subscription.updatePayload(payload)
            }
            true
        } ?: false
    }

    private fun Subscription.updatePayload(payload: Map<String, Any?>) {
        // Maps are compared by content, so an equal map leaves the stored instance in place.
        if (payload != this.payload) {
            this.payload = payload
        }
    }

    internal suspend fun joinChannel(
        socket: Socket,
        topic: String,
        payload: Map<String, Any?>
    ): WebSocketConnectResult {
        return suspendCancellableCoroutine { continuation ->
            val channel = socket.channel(topic, payload)
            // Runs for each incoming message. Emission happens in a launched coroutine, so the
            // socket callback never waits on a slow collector, and the message is returned
            // unchanged.
            channel.onMessage { message ->
                ioScope.launch {
                    _messagesFlow.emit(message.toWebSocketMessage())
                }
                message
            }

            channel.join()
                .receive(OK) {
                    // Only the first OK reply, while no subscription exists, resumes the
                    // continuation; resuming an already resumed continuation would throw.
                    if (subscription == null) {
                        subscription = Subscription(channel)
                        continuation.resumeWith(Result.success(WebSocketConnectResult.Success))
                    }
                }
                .receive(ERROR) { errorMessage ->
                    if (subscription == null) {
                        continuation.resumeWith(
                            Result.success(
                                WebSocketConnectResult.Failure.ConnectionError(
                                    WebSocketError(
                                        eventType = errorMessage.event,
                                        status = errorMessage.status,
                                        joinRef = errorMessage.joinRef,
                                        payload = errorMessage.payload,
                                        throwable = SocketException(SUBSCRIPTION_FAILED_STATUS_TEXT)
                                    )
                                )
                            )
                        )
                        // The rejected channel is left after the error is reported, and
                        // subscription stays null, so a later connect can try again.
                        channel.leave()
                    }
                }
        }
    }

    private suspend fun pushMessage(
        subscription: Subscription,
        webSocketMessage: WebSocketMessage
    ): WebSocketSendMessageResult = suspendCancellableCoroutine { continuation ->
        subscription.channel.push(webSocketMessage.eventType, webSocketMessage.payload)
            .receive(TIMEOUT) {
                // The first of timeout, OK or error to arrive settles the call; safeResume ignores
                // any later reply.
                safeResume(continuation) { WebSocketSendMessageResult.Failure.Timeout }
            }.receive(OK) { message ->
                safeResume(continuation) { WebSocketSendMessageResult.Success(message.toWebSocketMessage()) }
            }.receive(ERROR) { errorMessage ->
                val error = WebSocketError(errorMessage.event, errorMessage.status, errorMessage.joinRef, errorMessage.payload)
                safeResume(continuation) {
                    WebSocketSendMessageResult.Failure.WebSocketFailure(error)
                }
            }
    }

    // Builds and delivers the result only while the continuation is still waiting for one.
    private fun <T> safeResume(continuation: CancellableContinuation<T>, buildValue: () -> T) {
        // isActive is false once the continuation has been resumed or cancelled, and buildValue is
        // not run in that case.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(buildValue()))
        }
    }

    /**
     * Copies event, payload and status across unchanged; join and push replies use this for
     * results, and channel messages use it before they are emitted.
     */
    internal fun Message.toWebSocketMessage(): WebSocketMessage {
        return WebSocketMessage(event, payload, status)
    }

    companion object {
        /**
         * Reply statuses that receive matches for join and push replies.
         */
        private const val OK = "ok"
        private const val ERROR = "error"
        private const val TIMEOUT = "timeout"

        private const val SUBSCRIPTION_FAILED_STATUS_TEXT =
            "Socket was connected but couldn't subscribe to the topic!"
        /**
         * That is 10 seconds for a join reply before subscribe reports a timeout.
         */
        private const val SUBSCRIPTION_TIMEOUT_MILLIS: Long = 10000
    }
}
