/*
 * Keeps one shared Phoenix socket and turns its traffic into a flow of WebSocketMessage values.
 * connect holds a mutex and returns the stored socket if it is still connected. Otherwise it
 * builds a new socket from the configured base URL and suspends until the first open or error
 * callback resumes it. Once the socket is open, messages go into the shared flow and each close
 * event goes to the registered listeners.
 */
package com.zendevia.network.websocket.internal.connector

import android.util.Log
import com.zendevia.network.websocket.WebSocketConfig
import com.zendevia.network.websocket.WebSocketError
import com.zendevia.network.websocket.WebSocketMessage
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Response
import org.phoenixframework.Socket

internal class WebSocketConnector(
    private val webSocketConfig: WebSocketConfig,
) {
    private var ws: Socket? = null

    internal val closeListeners: MutableSet<WebSocketCloseListener> = mutableSetOf()

    /**
     * Flow of incoming socket messages. Keeps no replay and drops the oldest buffered
     * message when the buffer is full.
     */
    internal val _messageFlow: MutableSharedFlow<WebSocketMessage> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val messageFlow: Flow<WebSocketMessage> by ::_messageFlow

    private val mutex = Mutex()

    /**
     * Connects to the server, reusing the current socket if it is still connected.
     */
    suspend fun connect(): WebSocketConnectionResponse {
        // Callers are serialised, so a second connect waits for the first attempt to finish and
        // can then reuse its socket instead of opening another one.
        mutex.withLock {
            return ws?.takeIf { socket -> socket.isConnected }
                ?.let(WebSocketConnectionResponse::Connected)
                ?: suspendCancellableCoroutine { continuation ->
                    // A socket that failed or dropped would otherwise keep reconnecting beside the
                    // new one.
                    ws?.disconnect()
                    val socket = Socket(webSocketConfig.webSocketBaseUrl).apply {
                        logger = { message -> log(message) }

                        onError { throwable, response ->
                            continuation.resume(
                                createWebSocketConnectionResponseFailed(response, throwable)
                            )
                            // Clearing the callbacks after the first result keeps a later event
                            // from resuming the continuation a second time, which would throw.
                            removeAllCallbacks()
                        }

                        onOpen {
                            continuation.resume(
                                WebSocketConnectionResponse.Connected(this)
                            )
                            // This drops the open and error hooks registered above, so only the
                            // message and close hooks added next stay on the live socket.
                            removeAllCallbacks()

                            // tryEmit does not suspend inside the socket callback, and a message
                            // emitted while nothing collects is discarded.
                            onMessage { message ->
                                _messageFlow.tryEmit(
                                    WebSocketMessage(
                                        eventType = message.event,
                                        payload = message.payload,
                                        status = message.status
                                    )
                                )
                            }

                            onClose {
                                closeListeners.forEach { it.onWebSocketClosed() }
                            }
                        }

                        connect()
                    }

                    // The new socket is stored before the outcome is known, so a failed socket
                    // stays in ws until the next connect disconnects and replaces it.
                    ws = socket
                    // If the caller is cancelled before any callback arrives, the new socket is
                    // shut down, but ws keeps pointing at it.
                    continuation.invokeOnCancellation { socket.disconnect() }
                }
        }
    }

    /**
     * Only the throwable and the response body text are filled in. The body text is null when the
     * error came with no HTTP response.
     */
    internal fun createWebSocketConnectionResponseFailed(
        response: Response?,
        throwable: Throwable
    ) = WebSocketConnectionResponse.Failed(
        WebSocketError(
            "",
            "",
            "",
            mapOf(),
            throwable,
            response?.body?.string(),
        )
    )

    fun addCloseListener(wsCloseListener: WebSocketCloseListener) {
        closeListeners.add(wsCloseListener)
    }

    /**
     * The socket's own logger writes through here, so nothing is logged unless the isDebug flag is
     * set.
     */
    fun log(text: String) {
        if (!webSocketConfig.isDebug) return

        Log.i(TAG, text)
    }

    internal companion object {
        private const val TAG = "Phoenix socket"
    }
}
