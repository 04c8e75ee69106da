/*
 * Runs the live chat repository against one MockWebServer that serves both the history REST routes
 * and a WebSocket upgrade. A minimal Phoenix-style channel listener acknowledges every frame and
 * echoes chat messages back as a moderator message. The test loads history first, then builds the
 * chat input view model over the same repository, subscribes to incoming chat before connecting,
 * and sends text. It pumps both the Robolectric main looper and the runBlocking event loop until
 * the echo arrives. The dispatcher is set before server.start(), and the subscription exists
 * before the send.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat

import android.os.Looper
import com.google.gson.JsonParser
import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.VideoType
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent
import com.zendevia.channelconn.LivestreamWebSocketConnectResult
import com.zendevia.channelconn.createChannelName
import com.zendevia.channelconn.createWebSocketUrl
import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.chat.ChatDataSource
import com.zendevia.channelconn.internal.pinmessage.PinMessageDataSource
import com.zendevia.channelconn.username.LivestreamUsername
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.common.player.PlayerVersion
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.network.websocket.WebSocketClientFactory
import com.zendevia.network.websocket.WebSocketConfig
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.ChatMessagesRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input.ChatInputViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.storage.KeyValueStorageFactory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chat history (public and private, merged by stream time) from the history endpoints,
 * and a message typed in the chat input going out over the livestream channel and coming back as a
 * chat message, with the host app told who sent what.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessagesRepositoryLiveTest {

    /**
     * Not started here; the test starts it only after installing its dispatcher.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private val phoenix = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            // Each client frame is a JSON array of join ref, ref, topic, event name and payload.
            val frame = JsonParser.parseString(text).asJsonArray
            // toString keeps the refs as raw JSON, so a null ref stays null and a string ref keeps
            // its quotes when spliced into the reply; the topic is read as a plain string and
            // re-quoted below.
            val (joinRef, ref, topic) = Triple(frame[0].toString(), frame[1].toString(), frame[2].asString)
            // Every frame gets an ok phx_reply that carries its own refs and topic, so the client
            // can match the reply to its push.
            webSocket.send("""[$joinRef,$ref,"$topic","phx_reply",{"status":"ok","response":{}}]""")
            // Only a "message" event is echoed, as a broadcast with null refs from user Ann, typed
            // Moderator, at stream time 12.0.
            if (frame[3].asString == "message") {
                val chatText = frame[4].asJsonObject["text"].asString
                webSocket.send(
                    """[null,null,"$topic","message",{"id":"m9","elapsed_time":12.0,"inserted_at":"t9",""" +
                        """"username":"Ann","user_type":"Moderator","text":"$chatText"}]"""
                )
            }
        }
    }

    /**
     * Builds one approved history entry as JSON; its private thread owner is "0" unless given, and
     * "guest-1" marks an entry as the guest's private message.
     */
    private fun entry(id: String, time: Double, owner: String = "0") =
        """{"id":"$id","status":"approved","elapsed_time":$time,"inserted_at":"t$id","username":"u$id",""" +
            """"user_type":"viewer","text":"text $id","private_thread_owner_id":"$owner"}"""

    @Test
    fun historyIsMergedAndASentMessageComesBackOverTheChannel() = runBlocking {
        // Routes by path prefix: the socket path upgrades to the channel listener, the public and
        // private history routes for stream 42 return entries, and anything else gets 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/socket") -> MockResponse().withWebSocketUpgrade(phoenix)
                request.path!!.startsWith("/api/live_streams/42/messages") ->
                    MockResponse().setBody("""{"entries":[${entry("a", 5.0)},${entry("b", 9.0)}]}""")
                request.path!!.startsWith("/api/live_streams/42/private_messages") ->
                    MockResponse().setBody("""{"entries":[${entry("p", 7.0, "guest-1")}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val http = HttpClientFactory.create(object : HttpClientConfigProvider {
            override val baseUrl = server.url("/").toString().removeSuffix("/")
            override val logger = object : HttpClientLogger {
                override fun v(message: String) = Unit
                override fun w(message: String, throwable: Throwable?) = Unit
                override fun e(message: String, throwable: Throwable?) = Unit
            }
        })
        val usernameStorage = LivestreamUsernameStorage(KeyValueStorageFactory.create(RuntimeEnvironment.getApplication()))
        // The HTTP socket URL becomes a ws URL by replacing its scheme prefix, and the guest id is
        // passed into the connection URL built by createWebSocketUrl.
        val socket = WebSocketClientFactory.create(
            WebSocketConfig(
                connectionId = "embed-1", isDebug = false,
                webSocketBaseUrl = createWebSocketUrl(server.url("/socket/websocket").toString().replace("http", "ws"), "guest-1")
            ),
            createChannelName("42", isLightVersion = false)
        )
        // One controller serves as both parameters of ChatDataSource and also backs the
        // pin-message source, so every source shares one socket.
        val controller = LivestreamWebSocketControllerImpl("embed-1", usernameStorage, socket)
        val repository = ChatMessagesRepositoryLiveImpl(
            "guest-1", "42", ChatDataSource(controller, controller), PinMessageDataSource(controller),
            LivestreamHistoryMessagesApi(http), LivestreamHistoryPrivateMessagesApi(http)
        )

        val history = repository.loadLatestMessages(30.0)
        // Public a at 5.0 and b at 9.0, merged with private p at 7.0 and ordered by elapsed time,
        // give a, p, b.
        assertEquals(listOf("a", "p", "b"), history.map { it.id })
        assertEquals("guest-1", history[1].privateThreadOwnerId)
        // takeRequest returns requests in arrival order: the public history query carries
        // until=30.0, then the private one carries guest_id=guest-1.
        assertTrue(server.takeRequest().path!!.contains("until=30.0"))
        assertTrue(server.takeRequest().path!!.contains("guest_id=guest-1"))

        val reported = mutableListOf<AnalyticsEvent>()
        val videoInfo = VideoInfo(
            "42", "Lamp show", 0.0, null, null, null, false, false, emptyList(), "channel", null, null, "feed-1",
            VideoType.Livestream.Live
        )
        val input = ChatInputViewModel(
            PlayerVersion.V2, videoInfo,
            object : UsernameRepository {
                // The stored username "Ann" is what the sent-message analytics event must carry.
                override val usernameStateFlow = MutableStateFlow<String?>("Ann")
                override val usernameEventStateFlow = MutableStateFlow<LivestreamUsername?>(null)
                override suspend fun updateUsername(username: String) = UpdateUsernameResult.Success
                override fun destroy() = Unit
            },
            repository, LivestreamLogger("test"),
            object : HostAppAnalyticsReporter {
                override fun report(event: AnalyticsEvent) { reported += event }
            },
            LivestreamImpl(usernameStorage)
        )
        // UNDISPATCHED starts the collector at once on this thread, so it is already subscribed to
        // the chat flow before connect and send run.
        val incoming = async(start = CoroutineStart.UNDISPATCHED) { repository.chatMessagesFlow.first() }
        // The channel must be joined before sending; the listener's ok reply lets the connection
        // succeed.
        assertEquals(LivestreamWebSocketConnectResult.Success, controller.connect())

        // onSendClicked returns true when it accepts the message for sending.
        assertTrue(input.onSendClicked("hello all"))
        val echoed = withTimeout(30_000) {
            // the echo reaches the flow through the main looper and this loop's event loop: idle one, suspend the other
            while (!incoming.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(10)
            }
            incoming.await()
        }
        assertEquals("hello all", echoed.messageText)
        // The user type comes from the echoed frame, not from the sender's own type.
        assertEquals("Moderator", echoed.userType.key)
        val sent = reported.single() as LivestreamAnalyticEvent.UserSentChatMessage
        assertEquals("Ann" to "hello all", sent.username to sent.messageText)
        // Closes the socket so the server can shut down without an open connection.
        controller.disconnect()
        // Ends the lambda with Unit so runBlocking returns Unit and the test method stays void, as
        // JUnit requires of @Test methods.
        Unit
    }
}
