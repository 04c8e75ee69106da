/*
 * Drives LivestreamWebSocketControllerImpl over a MockWebServer websocket whose listener parses
 * each frame, records its raw text and answers joins and chat pushes. controller() builds a fresh
 * client and controller for topic 42 with in-memory username storage. The tests connect and read
 * viewer counts and chat through DefaultViewerCountDataSource and ChatDataSource, then check a
 * rejected join, a rejoin on the same controller, and that cancelling connect closes the socket.
 * Flow collectors are started before connect so they are subscribed before the server's first
 * frames arrive.
 */
package com.zendevia.channelconn

import com.google.gson.JsonParser
import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.chat.ChatDataSource
import com.zendevia.channelconn.internal.viewcount.DefaultViewerCountDataSource
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.channelconn.chat.LivestreamChatSendResult
import com.zendevia.channelconn.viewercount.LivestreamViewerCountEvent
import com.zendevia.network.websocket.WebSocketClientFactory
import com.zendevia.network.websocket.WebSocketConfig
import com.zendevia.storage.KeyValueStorage
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The livestream channel against a local websocket server speaking the Phoenix v2 message format
 * ([join_ref, ref, topic, event, payload]).
 */
class LivestreamWebSocketControllerTest {

    /**
     * A fresh server per test instance, shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Filled on the server's listener thread and read by the test with a timed poll.
     */
    private val received = LinkedBlockingQueue<String>()

    @After
    fun tearDown() = server.shutdown()

    /** Replies to joins (ok, or error when [rejectJoin]) and to chat pushes, then echoes the chat. */
    private fun startPhoenixServer(rejectJoin: Boolean = false) {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = Unit

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonArray
                // join_ref and ref are kept as JSON text via toString, so a string ref keeps its
                // quotes and a null stays null when spliced into the reply.
                val joinRef = frame[0].toString()
                val ref = frame[1].toString()
                val topic = frame[2].asString
                val event = frame[3].asString
                // Recorded before replying, so a test polling after connect finds the join frame.
                received.add(text)
                // The ok join reply's insights.viewers_count of 12 is what the first viewer-count
                // event must carry as Reset(12).
                when (event) {
                    "phx_join" -> webSocket.send(
                        if (rejectJoin) {
                            """[$joinRef,$ref,"$topic","phx_reply",{"status":"error","response":{"reason":"private stream"}}]"""
                        } else {
                            """[$joinRef,$ref,"$topic","phx_reply",{"status":"ok","response":{"viewers_count_enabled":true,"insights":{"viewers_count":12}}}]"""
                        }
                    )
                    "message" -> {
                        // First a phx_reply to the push with the client's refs, then a
                        // server-originated message frame with null refs carrying the sent text
                        // from username ann.
                        val chatText = frame[4].asJsonObject["text"].asString
                        webSocket.send("""[$joinRef,$ref,"$topic","phx_reply",{"status":"ok","response":{}}]""")
                        webSocket.send(
                            """[null,null,"$topic","message",{"id":"m1","elapsed_time":3.5,"inserted_at":"2024-01-01T00:00:00Z",""" +
                                """"username":"ann","user_type":"viewer","text":"$chatText"}]"""
                        )
                    }
                    else -> webSocket.send("""[$joinRef,$ref,"$topic","phx_reply",{"status":"ok","response":{}}]""")
                }
            }
        }))
        server.start()
    }

    private fun controller(): LivestreamWebSocketControllerImpl {
        // The mock server's http URL becomes ws by replacing http, then goes to createWebSocketUrl
        // with device-1.
        val socketUrl = createWebSocketUrl(server.url("/socket/websocket").toString().replace("http", "ws"), "device-1")
        val client = WebSocketClientFactory.create(
            WebSocketConfig(connectionId = "embed-1", webSocketBaseUrl = socketUrl, isDebug = false),
            createChannelName("42", isLightVersion = false)
        )
        // embed-1 is both the connectionId and the controller's id; the join payload's uuid is
        // checked against it.
        return LivestreamWebSocketControllerImpl("embed-1", LivestreamUsernameStorage(MemoryStorage()), client)
    }

    @Test
    fun joinsTheLivestreamTopicAndCarriesViewerCountAndChat() = runBlocking {
        startPhoenixServer()
        val controller = controller()
        val viewerCounts = DefaultViewerCountDataSource(controller)
        val chat = ChatDataSource(controller, controller)
        // UNDISPATCHED runs each collector until it suspends inside first(), so both subscriptions
        // exist before connect runs.
        val firstCount = async(start = CoroutineStart.UNDISPATCHED) { viewerCounts.viewerCountEventFlow.first() }
        val firstChat = async(start = CoroutineStart.UNDISPATCHED) { chat.chatEventFlow.first() }

        assertEquals(LivestreamWebSocketConnectResult.Success, controller.connect())
        // The first recorded frame is the join: index 2 is the topic and index 4 the payload.
        val join = JsonParser.parseString(received.poll(5, TimeUnit.SECONDS)).asJsonArray
        assertEquals("live_stream:42", join[2].asString)
        assertEquals("embed-1", join[4].asJsonObject["uuid"].asString)
        assertEquals(LivestreamViewerCountEvent.Reset(12), withTimeout(5_000) { firstCount.await() })

        assertEquals(LivestreamChatSendResult.Success, chat.sendChatMessage(UUID.randomUUID(), "hello"))
        val message = withTimeout(5_000) { firstChat.await() }
        assertEquals("hello", message.text)
        assertEquals("ann", message.username)

        assertEquals(LivestreamWebSocketDisconnectResult.Success, controller.disconnect())
        // A second disconnect reports NoConnection, so the first one cleared the connection.
        assertEquals(LivestreamWebSocketDisconnectResult.Failure.NoConnection, controller.disconnect())
    }

    @Test
    fun aRefusedJoinIsReportedWithTheServersReason() = runBlocking {
        startPhoenixServer(rejectJoin = true)

        // The reason from the error reply's response object is carried into ConnectionRejected.
        assertEquals(
            LivestreamWebSocketConnectResult.Failure.ConnectionRejected("private stream"),
            controller().connect()
        )
    }

    @Test
    fun aChannelJoinedAgainAfterADisconnectStillCarriesChat() = runBlocking {
        startPhoenixServer()
        val controller = controller()
        val chat = ChatDataSource(controller, controller)
        assertEquals(LivestreamWebSocketConnectResult.Success, controller.connect())
        assertEquals(LivestreamWebSocketDisconnectResult.Success, controller.disconnect())

        // The same controller joins again, as when the viewer picks a username.
        val firstChat = async(start = CoroutineStart.UNDISPATCHED) { chat.chatEventFlow.first() }
        // The collector was started after the disconnect, so the message it gets can only come
        // through the rejoined channel.
        assertEquals(LivestreamWebSocketConnectResult.Success, controller.connect())
        assertEquals(LivestreamChatSendResult.Success, chat.sendChatMessage(UUID.randomUUID(), "again"))
        assertEquals("again", withTimeout(5_000) { firstChat.await() }.text)
    }

    @Test
    fun aConnectCancelledBeforeTheServerAnswersClosesItsSocket() = runBlocking {
        val closed = CountDownLatch(1)
        // The 500 ms header delay holds back the upgrade response, leaving time to cancel connect
        // while it waits.
        server.enqueue(MockResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS).withWebSocketUpgrade(object : WebSocketListener() {
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the client's close so the close handshake completes, then the latch
                // records that the client began closing.
                webSocket.close(code, null)
                closed.countDown()
            }
        }))
        server.start()
        // UNDISPATCHED runs connect to its first suspension, and takeRequest waits until the
        // upgrade request reached the server, so the cancel lands mid-handshake.
        val connecting = launch(start = CoroutineStart.UNDISPATCHED) { controller().connect() }
        server.takeRequest(5, TimeUnit.SECONDS)

        connecting.cancel()

        // Passes only if the client started a close within five seconds of the cancel.
        assertTrue(closed.await(5, TimeUnit.SECONDS))
    }

    /**
     * Map-backed KeyValueStorage: a getter returns the default when the key is missing or holds
     * another type, because as? yields null.
     */
    private class MemoryStorage : KeyValueStorage {
        private val values = mutableMapOf<String, Any>()
        override fun getString(key: String, defaultValue: String) = values[key] as? String ?: defaultValue
        override fun getBoolean(key: String, defaultValue: Boolean) = values[key] as? Boolean ?: defaultValue
        override fun getLong(key: String, defaultValue: Long) = values[key] as? Long ?: defaultValue
        override fun setValue(key: String, value: String) { values[key] = value }
        override fun setValue(key: String, value: Boolean) { values[key] = value }
        override fun setValue(key: String, value: Long) { values[key] = value }
        override fun clearValue(key: String) { values.remove(key) }
    }
}
