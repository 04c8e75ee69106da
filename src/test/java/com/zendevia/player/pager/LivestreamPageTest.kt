/*
 * Runs end-to-end Robolectric tests that launch PlayerActivity through the SDK's PlayerLauncher on
 * demo_channel playlists served by VideoSdkTestEnv. Each test then finds the pager's child
 * fragment of the expected type and checks its views, its player and the requests the server saw.
 * openPage launches the player, builds the activity from the started intent and polls the fragment
 * tree until the page has a view. channel puts a websocket endpoint on MockWebServer that replies
 * to every push and keeps the joined socket, so tests can push channel events themselves. Every
 * built activity is kept in players so tearDown can stop it, and the player version and test
 * environment are reset afterwards.
 */
package com.zendevia.player.pager

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.feed.FeedResource
import com.zendevia.di.GlobalDiScope
import com.zendevia.livestream.singlehost.internal.SingleHostLivestreamModule
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.common.Progress
import com.zendevia.player.common.R as CommonR
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.R as LivestreamR
import com.zendevia.player.pager.livestreamplayer.live.LiveFragment
import com.zendevia.player.pager.livestreamplayer.live.LiveFragmentV2
import com.zendevia.player.pager.livestreamplayer.replay.ReplayFragment
import com.zendevia.player.pager.livestreamplayer.replay.ReplayFragmentV2
import com.zendevia.player.pager.livestreamplayer.trailer.TrailerFragment
import com.zendevia.sdk.FwLivestreamPlayerVersion
import com.zendevia.sdk.PlayerLaunchResult
import com.zendevia.sdk.TorbeDex
import com.zendevia.sdk.VideoSdkTestEnv
import com.zendevia.sdk.internal.PlayerLauncher
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import java.time.Duration
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivestreamPageTest {

    /**
     * Holds the controllers of every activity openPage built. A test that opens two pages adds two
     * entries, and tearDown destroys all of them.
     */
    private val players = mutableListOf<ActivityController<PlayerActivity>>()

    @After
    fun tearDown() {
        // The pages' players and channels stop with their activity, so none outlives the test.
        players.forEach { runCatching { it.pause().stop().destroy() } }
        // Runs the work the destroy calls posted before the environment is detached.
        shadowOf(Looper.getMainLooper()).idle()
        // Some tests switch to V2, which is global state, so V1 is restored here and the next test
        // starts on the default player.
        TorbeDex.setLivestreamPlayerVersion(FwLivestreamPlayerVersion.V1)
        VideoSdkTestEnv.detach()
    }

    /** Launches the player on [playlist] of demo_channel and waits for its page of type [T] to have a view. */
    private inline fun <reified T : Fragment> openPage(playlist: String): T? {
        val options = ViewOptions.Builder()
            .baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", playlist)).build())
            .build()
        // Robolectric records the activity started on the application instead of creating it, so
        // the intent is read back and the activity is built by hand below.
        assertEquals(PlayerLaunchResult.Success, GlobalDiScope.provide<PlayerLauncher>().launchPlayer(options, PlayerLaunchMode.SINGLE_TASK))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // setup() takes the activity through create, start, resume and visible. The controller is
        // kept so tearDown can destroy it.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).also { players += it }.setup().get()
        var page: T? = null
        // Pages come from feed loading off the main thread, so each round advances the looper by
        // 50 ms and also sleeps 50 ms of real time. After 20 s the loop gives up and the function
        // returns null.
        val deadline = System.currentTimeMillis() + 20_000
        while (page?.view == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            // The page lives in each PlayerPagerFragment's child fragment manager, not in the
            // activity's own, hence the flatMap.
            page = activity.supportFragmentManager.fragments.filterIsInstance<PlayerPagerFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
        }
        // A further 500 ms lets the work posted while the page was created run before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return page
    }

    /**
     * Both are set only when a join arrives, and the latest join wins. Until then they stay null.
     */
    private var socket: WebSocket? = null
    private var joined: String? = null

    /**
     * The Phoenix channel (fw_web_socket) on MockWebServer: it answers every push with ok ([joinReply] to the join)
     * and keeps the socket, so the test can send events down the joined topic.
     */
    private fun channel(joinReply: String = "{}") = MockWebServer().apply {
        // Every request, whatever its path, is upgraded to a websocket with the same listener.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Phoenix frames are JSON arrays of join ref, ref, topic, event and payload,
                    // so index 2 is the topic and index 3 the event.
                    val frame = JsonParser.parseString(text).asJsonArray
                    val join = frame[3].asString == "phx_join"
                    // Only a join records the topic and socket, so joined reads, for example,
                    // live_stream:live1 once the live page enters.
                    if (join) joined = frame[2].asString.also { socket = webSocket }
                    // The reply echoes both refs (kept as JSON, quotes included) and the topic.
                    // For example, a push ["1","1","live_stream:live1","phx_join",{}] gets
                    // ["1","1","live_stream:live1","phx_reply",{"status":"ok","response":joinReply}].
                    webSocket.send("""[${frame[0]},${frame[1]},"${frame[2].asString}","phx_reply",""" +
                        """{"status":"ok","response":${if (join) joinReply else "{}"}}]""")
                }
            })
        }
    }

    /** Idles the main looper until [done] holds, for up to 10 s. */
    private fun waitFor(done: () -> Boolean) {
        // Returns quietly on timeout. Callers assert afterwards, so a condition that never holds
        // fails at their assert, not here.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Collects the text of every shown TextView under the view, depth first in child order. A
     * hidden view cuts off its whole subtree, because isShown also needs every ancestor visible
     * and the view attached.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // EditText and Button are TextViews too, so their text is listed as well.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aLivestreamInItsReplayIsShownAsAReplayPageOfThePager() {
        VideoSdkTestEnv.ensureInit()
        // VideoServer's replay_playlist holds one livestream, replay1, in its replay; the host app
        // leaves the livestream player at its default, V1, so the page is the first ReplayFragment.
        val page = openPage<ReplayFragment>("replay_playlist")
        val view = page?.view
        assertNotNull("no replay page with a view", view)
        // STREAMABLE_ID_ARG is the argument key the page's stream id is read from.
        assertEquals("replay1", page!!.arguments?.getString("STREAMABLE_ID_ARG"))
        // The page's title bar shows the stream's caption, and its player plays the replay's url.
        assertEquals("Replay of replay1", view!!.findViewById<TitleView>(LivestreamR.id.title).text.toString())
        assertEquals(VideoSdkTestEnv.server.url("/media/replay1.m3u8"), page.videoPlayerView.player?.currentPlayable?.uri)
        // serverState { true } holds at once, so this reads the requests seen so far without
        // waiting for any particular one.
        assertTrue(VideoSdkTestEnv.requests(VideoSdkTestEnv.serverState { true }).contains("GET /api/live_streams/replay1/actions"))
    }

    @Test
    fun aReplayPageShowsTheStreamsChatHistory() {
        VideoSdkTestEnv.ensureInit()
        // The host side posts replay1's chat: an approved message at the replay's start, which the page fetches.
        VideoSdkTestEnv.server.call("POST", "/stub/live_streams/replay1/messages", """{"id":"h1","elapsed_time":0.1,""" +
            """"inserted_at":"t1","username":"Host","user_type":"host","text":"welcome to the replay","status":"approved"}""", null)
        val page = openPage<ReplayFragment>("replay_playlist")!!
        // Called for the condition that the messages request has reached the server. Its result is
        // not used.
        VideoSdkTestEnv.serverState { "GET /api/live_streams/replay1/messages" in VideoSdkTestEnv.requests(it) }
        // The player (a device decoder, which plays nothing here) reports 1 s played: the chat shows the messages up to there.
        // The history is read after its request reaches the server: until it shows, the replay is played again from its start.
        waitFor {
            // Each round reports 0 and then 1 000 ms, replaying the step from the start to 1 s.
            // The message at 100 ms therefore falls in the played range whenever the history
            // arrives.
            page.onProgressChanged(Progress(max = 60_000, current = 0, buffer = 1_000))
            page.onProgressChanged(Progress(max = 60_000, current = 1_000, buffer = 1_000))
            "welcome to the replay" in shownTexts(page.requireView())
        }
        // The list of shown texts is the failure message, so a miss shows what was on screen
        // instead.
        assertTrue(shownTexts(page.requireView()).toString(), "welcome to the replay" in shownTexts(page.requireView()))
    }

    @Test
    fun aStreamingLivestreamIsShownAsALivePageOfThePagerWhoseChatShowsTheChannelsMessagesOnceEntered() {
        val channel = channel()
        // The SDK's websocket url is the mock channel's url with the http scheme swapped for ws.
        VideoSdkTestEnv.ensureInit(channel.url("/socket/websocket").toString().replace("http", "ws"))
        // The single-host (IVS) player add-on registers itself as the host app's would; without it the feed drops live IVS streams.
        GlobalDiScope.module { SingleHostLivestreamModule(this) }
        // live_playlist holds one active livestream, live1; the player version is V1, so the page is
        // the first LiveFragment.
        val page = openPage<LiveFragment>("live_playlist")
        // The finally shuts the channel server down even when an assertion fails.
        try {
            assertNotNull("no live page with a view", page?.view)
            assertEquals("live1", page!!.arguments?.getString("STREAMABLE_ID_ARG"))
            assertEquals("Live live1", page.view!!.findViewById<TitleView>(LivestreamR.id.title).text.toString())
            // The stand-in IVS player joins (PLAYING), so the live view model offers the enter button with the
            // live badge; the chat stays hidden until the viewer enters.
            assertTrue(page.binding.btnEnterLivestream.isVisible && page.binding.titleBar.liveBadge.isVisible)
            assertFalse(page.binding.chatInput.isVisible)
            // The player's first PLAYING state after the join is its startup: a QoS event at the pixel host.
            val startup = "GET /pixel/dx/livestream:player_startup_time"
            // The wait is for the startup pixel. The first VideoSdkTestEnv.callsBeforeInit entries
            // are dropped before searching the list.
            assertTrue(startup in VideoSdkTestEnv.requests(VideoSdkTestEnv.serverState { startup in VideoSdkTestEnv.requests(it) }).drop(VideoSdkTestEnv.callsBeforeInit))

            // Entering is what makes the page join the live_stream:live1 topic, which is checked
            // through joined below.
            page.binding.btnEnterLivestream.findViewById<View>(LivestreamR.id.tapToEnter).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals("live_stream:live1", joined)
            // The refs are null because this is a server push, not a reply. The topic must match
            // the joined one.
            socket!!.send("""[null,null,"live_stream:live1","message",{"id":"m1","elapsed_time":3.0,"inserted_at":"t1",""" +
                """"username":"Ann","user_type":"viewer","text":"hello from the channel"}]""")
            val deadline = System.currentTimeMillis() + 10_000
            // The same 10 s poll as waitFor, written inline. A timeout falls through to the
            // asserts below.
            while ("hello from the channel" !in shownTexts(page.binding.messageListView) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            assertTrue(page.binding.chatInput.isVisible)
            assertTrue(shownTexts(page.binding.messageListView).toString(), "hello from the channel" in shownTexts(page.binding.messageListView))

            // The host highlights the stream's product: the old live UI lists it in its highlighted products.
            socket!!.send("""[null,null,"live_stream:live1","highlight_entity",{"payload":{"entity_id":"product1","entity_type":"product"}}]""")
            val until = System.currentTimeMillis() + 10_000
            // ivProductIcon is searched across the whole page view, so the loop ends as soon as
            // any product row exists.
            while (page.view!!.findViewById<View>(CommonR.id.ivProductIcon) == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            assertTrue(page.binding.highlightProducts.isVisible && page.view!!.findViewById<View>(CommonR.id.ivProductIcon) != null)
        } finally {
            channel.shutdown()
        }
    }

    @Test
    fun withTheNewLivestreamPlayerTheLiveAndReplayPagesAreTheV2Fragments() {
        VideoSdkTestEnv.ensureInit()
        GlobalDiScope.module { SingleHostLivestreamModule(this) }
        // The host app picks the new livestream player (the pager reads this version when it is set up).
        TorbeDex.setLivestreamPlayerVersion(FwLivestreamPlayerVersion.V2)

        // Each openPage launches and builds its own activity. Both go into players and are
        // destroyed in tearDown.
        val live = openPage<LiveFragmentV2>("live_playlist")
        assertNotNull("no new live page with a view", live?.view)
        assertEquals("live1", live!!.arguments?.getString("STREAMABLE_ID_ARG"))
        // The V2 pages are checked through their shown texts rather than through a TitleView id.
        assertTrue(shownTexts(live.requireView()).toString(), "Live live1" in shownTexts(live.requireView()))
        assertTrue(live.binding.titleBar.liveBadge.isVisible && live.binding.btnEnterLivestream.isVisible)

        val replay = openPage<ReplayFragmentV2>("replay_playlist")
        assertNotNull("no new replay page with a view", replay?.view)
        assertEquals("replay1", replay!!.arguments?.getString("STREAMABLE_ID_ARG"))
        assertTrue(shownTexts(replay.requireView()).toString(), "Replay of replay1" in shownTexts(replay.requireView()))
        assertEquals(VideoSdkTestEnv.server.url("/media/replay1.m3u8"), replay.videoPlayerView.player?.currentPlayable?.uri)
    }

    @Test
    fun anIdleOrCompletedLivestreamIsShownAsItsTrailerPage() {
        VideoSdkTestEnv.ensureInit()
        GlobalDiScope.module { SingleHostLivestreamModule(this) }
        // idle1 is scheduled an hour ahead (a date with microseconds), completed1 ended with no replay; video1 is their trailer.
        assertEquals("idle1", openPage<TrailerFragment>("idle_playlist")?.arguments?.getString("VIDEO_ID_ARG"))
        assertEquals("completed1", openPage<TrailerFragment>("completed_playlist")?.arguments?.getString("VIDEO_ID_ARG"))
    }

    @Test
    fun aLinkTheHostHighlightsShowsOnTheNewLivePageAndATapReachesTheHostAppsListener() {
        // The join reply carries the stream's interactions, so link1 with its prompt and url is in
        // the reply before any highlight names it.
        val channel = channel("""{"interactions":[{"id":"link1","interaction_type":"link","prompt":"Visit us","interactive_url":"http://127.0.0.1/shop"}]}""")
        try {
            VideoSdkTestEnv.ensureInit(channel.url("/socket/websocket").toString().replace("http", "ws"))
            GlobalDiScope.module { SingleHostLivestreamModule(this) }
            TorbeDex.setLivestreamPlayerVersion(FwLivestreamPlayerVersion.V2)
            val clicked = mutableListOf<String?>()
            // The listener is registered on the Livestream instance from GlobalDiScope before the
            // page opens. It records each url it receives.
            GlobalDiScope.provide<Livestream>().setOnLinkClicked(object : Livestream.OnLinkClickListener {
                override fun onLinkClick(title: String?, url: String?, videoInfo: VideoInfo) { clicked += url }
            })
            val page = openPage<LiveFragmentV2>("live_playlist")!!
            page.binding.btnEnterLivestream.findViewById<View>(LivestreamR.id.tapToEnter).performClick()
            // Waits for the join, so the highlight pushed next goes to the topic the page joined.
            waitFor { joined == "live_stream:live1" }
            socket!!.send("""[null,null,"live_stream:live1","highlight_entity",{"payload":{"entity_id":"link1","entity_type":"link"}}]""")
            waitFor { "Visit us" in shownTexts(page.binding.linkHeaderView) }
            assertTrue(shownTexts(page.binding.linkHeaderView).toString(), "Visit us" in shownTexts(page.binding.linkHeaderView))
            // Searches depth first for the first view with a click listener, trying the view
            // itself first. Returns null if there is none.
            fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else
                (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
            clickable(page.binding.linkHeaderView)!!.performClick()
            waitFor { clicked.isNotEmpty() }
            assertEquals(listOf("http://127.0.0.1/shop"), clicked)
        } finally {
            channel.shutdown()
        }
    }

    @Test
    fun aShowroomStreamOpensOnlyForItsAccessCode() {
        VideoSdkTestEnv.ensureInit()
        GlobalDiScope.module { SingleHostLivestreamModule(this) }
        // showroom1 streams behind the access code 1234 (VideoServer's state).
        val gateway = openPage<LiveFragment>("showroom_playlist")!!.binding.showroomGatewayView
        // Flattens the tree into a list: the view first, then each child's subtree in order.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val code = all(gateway).filterIsInstance<EditText>().first()
        val enter = all(gateway).filterIsInstance<Button>().first()
        assertTrue(code.isShown)
        // With a wrong code, the field is expected to get an error and stay shown.
        code.setText("0000")
        enter.performClick()
        waitFor { code.error != null }
        assertTrue(code.isShown && code.error != null)
        code.setText("1234")
        enter.performClick()
        // The right code hides the field, and the access POST then appears in the server's
        // requests.
        waitFor { !code.isShown }
        assertFalse(code.isShown)
        assertTrue(VideoSdkTestEnv.requests(VideoSdkTestEnv.serverState { true }).contains("POST /api/live_streams/showroom1/access"))
    }
}
