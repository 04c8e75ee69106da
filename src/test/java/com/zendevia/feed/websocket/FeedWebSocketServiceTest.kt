/*
 * Runs FeedWebSocketService against a MockWebServer that upgrades to a websocket and acts as a
 * minimal channel server. Every incoming frame gets an ok phx_reply, and a phx_join also records
 * its topic and pushes a complete_live_stream event. Each test builds a DI parent scope with the
 * light channel connector module and the socket URL, and creates the service from that scope's id.
 * It then collects webSocketMessages into a queue on an IO coroutine, joins channel "42" and pumps
 * the main looper until the first message arrives. tearDown cancels the collector and shuts the
 * server down.
 */
package com.zendevia.feed.websocket

import android.os.Looper
import com.google.gson.JsonParser
import com.zendevia.channelconn.lightChannelConnectorScopedModule
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeRegistry
import com.zendevia.feed.FeedLogger
import com.zendevia.storage.KeyValueStorageFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Livestream status of a feed over the light websocket channel, against a local server speaking
 * the Phoenix v2 message format ([join_ref, ref, topic, event, payload]).
 */
@RunWith(RobolectricTestRunner::class)
class FeedWebSocketServiceTest {

    private val server = MockWebServer()
    /**
     * Filled on the server's listener thread and polled on the test thread, hence a blocking
     * queue.
     */
    private val topics = LinkedBlockingQueue<String>()
    /**
     * Cancelling this scope in tearDown ends the collect loops launched by the tests.
     */
    private val collector = CoroutineScope(Dispatchers.IO)

    @After
    fun tearDown() {
        collector.cancel()
        server.shutdown()
    }

    /** Accepts the join, then announces that the stream completed, with a replay or none. */
    private fun startPhoenixServer(replay: Boolean = true) {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonArray
                // toString keeps each ref in its JSON form, quotes included, and null stays null,
                // so the reply echoes join_ref and ref exactly as received; the topic uses
                // asString because it is re-quoted below.
                val joinRef = frame[0].toString()
                val ref = frame[1].toString()
                val topic = frame[2].asString
                // Any event, join or otherwise, is acknowledged so that the client never waits on
                // a reply.
                webSocket.send("""[$joinRef,$ref,"$topic","phx_reply",{"status":"ok","response":{}}]""")
                if (frame[3].asString == "phx_join") {
                    topics.add(topic)
                    // The push carries null refs because it answers no request; replay is either
                    // an object with the /replay/42.m3u8 URL and skips_to 5.0, or null.
                    webSocket.send(
                        """[null,null,"$topic","complete_live_stream",""" +
                            """{"live_stream_detail":{"replay":""" +
                            (if (replay) """{"url":"${server.url("/replay/42.m3u8")}","skips_to":5.0}""" else "null") + "}}]"
                    )
                }
            }

            override fun onOpen(webSocket: WebSocket, response: Response) = Unit
        }))
        server.start()
    }

    private fun parentScope(): DiScope {
        val socketBaseUrl = server.url("/socket/websocket").toString().replace("http", "ws")
        return DiScope().apply {
            module(lightChannelConnectorScopedModule)
            module {
                singleProvide("embedInstanceId") { "embed-1" }
                singleProvide("WEB_SOCKET_BASE_URL_QUALIFIER") { socketBaseUrl }
                singleProvide("DEVICE_ID_QUALIFIER") { "device-1" }
                singleProvide {
                    LivestreamUsernameStorage(KeyValueStorageFactory.create(RuntimeEnvironment.getApplication()))
                }
            }
            // The service receives only scopeId, so the scope is registered where that id can find
            // it.
            ScopeRegistry.register(this)
        }
    }

    @Test
    fun completedStreamWithReplayIsReportedAsReplayStatus() {
        startPhoenixServer()
        val service = FeedWebSocketService(
            parentScope().scopeId,
            NetworkMonitor(RuntimeEnvironment.getApplication()),
            FeedLogger("WebSocket"),
        )
        val messages = LinkedBlockingQueue<FeedWebSocketMessage>()
        // UNDISPATCHED runs collect on the calling thread up to its first suspension, so the
        // collector is subscribed before channel("42") can emit anything.
        collector.launch(start = CoroutineStart.UNDISPATCHED) {
            service.webSocketMessages.collect { messages.add(it) }
        }

        service.channel("42")

        val message = firstOf(messages)
        // The topic is added before the push is sent, so by the time a message arrives it is
        // already queued; the expected name shows the topic the service builds from id "42".
        assertEquals("live_stream_light:42", topics.poll(1, TimeUnit.SECONDS))
        // The server's skips_to 5.0 must arrive as 5 in LivestreamReplay.
        assertEquals(
            FeedWebSocketMessage.UpdateStatus(
                livestreamId = "42",
                status = LivestreamStatus.REPLAY,
                replay = LivestreamReplay(server.url("/replay/42.m3u8").toString(), 5),
            ),
            message,
        )
        service.leaveAll()
    }

    @Test
    fun completedStreamWithoutReplayIsReportedAsCompleted() {
        startPhoenixServer(replay = false)
        val service = FeedWebSocketService(parentScope().scopeId, NetworkMonitor(RuntimeEnvironment.getApplication()), FeedLogger("WebSocket"))
        val messages = LinkedBlockingQueue<FeedWebSocketMessage>()
        collector.launch(start = CoroutineStart.UNDISPATCHED) { service.webSocketMessages.collect { messages.add(it) } }

        service.channel("42")

        val message = firstOf(messages)
        // A null replay in the push must map to COMPLETED with no replay.
        assertEquals(FeedWebSocketMessage.UpdateStatus("42", LivestreamStatus.COMPLETED, null), message)
        service.leaveAll()
    }

    /** The service works on the main thread: runs its queue until a message arrives (or 10 s pass). */
    private fun firstOf(messages: LinkedBlockingQueue<FeedWebSocketMessage>): FeedWebSocketMessage? {
        // The result stays null if the deadline passes, so a timeout shows up as a failed
        // assertEquals instead of a hang.
        var message: FeedWebSocketMessage? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (message == null && System.currentTimeMillis() < deadline) {
            // Each round first runs the main looper's pending work, where the service acts, then
            // waits up to 50 ms for the collector thread.
            shadowOf(Looper.getMainLooper()).idle()
            message = messages.poll(50, TimeUnit.MILLISECONDS)
        }
        return message
    }
}
