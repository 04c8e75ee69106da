package com.zendevia.player.pager

import android.os.Looper
import androidx.core.view.isVisible
import com.zendevia.common.feed.FeedResource
import com.zendevia.di.GlobalDiScope
import com.zendevia.livestream.singlehost.internal.SingleHostLivestreamModule
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.pager.livestreamplayer.R as LivestreamR
import com.zendevia.player.pager.livestreamplayer.live.LiveFragment
import com.zendevia.player.pager.livestreamplayer.replay.ReplayFragment
import com.zendevia.sdk.PlayerLaunchResult
import com.zendevia.sdk.VideoSdkTestEnv
import com.zendevia.sdk.internal.PlayerLauncher
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivestreamPageTest {

    @After
    fun tearDown() = VideoSdkTestEnv.detach()

    @Test
    fun aLivestreamInItsReplayIsShownAsAReplayPageOfThePager() {
        VideoSdkTestEnv.ensureInit()
        // VideoServer's replay_playlist holds one livestream, replay1, in its replay; the server's
        // feature flags leave the new livestream player off, so the page is the first ReplayFragment.
        val options = ViewOptions.Builder()
            .baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", "replay_playlist")).build())
            .build()
        assertEquals(PlayerLaunchResult.Success, GlobalDiScope.provide<PlayerLauncher>().launchPlayer(options, PlayerLaunchMode.SINGLE_TASK))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()

        var page: ReplayFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (page?.view == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            page = activity.supportFragmentManager.fragments.filterIsInstance<PlayerPagerFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ReplayFragment>().firstOrNull()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val view = page?.view
        assertNotNull("no replay page with a view", view)
        assertEquals("replay1", page!!.arguments?.getString("STREAMABLE_ID_ARG"))
        // The page's title bar shows the stream's caption, and its player plays the replay's url.
        assertEquals("Replay of replay1", view!!.findViewById<TitleView>(LivestreamR.id.title).text.toString())
        assertEquals(VideoSdkTestEnv.server.url("/media/replay1.m3u8"), page.videoPlayerView.player?.currentPlayable?.uri)
        assertTrue(VideoSdkTestEnv.requests(VideoSdkTestEnv.serverState { true }).contains("GET /api/live_streams/replay1/actions"))
    }

    @Test
    fun aStreamingLivestreamIsShownAsALivePageOfThePager() {
        VideoSdkTestEnv.ensureInit()
        // The single-host (IVS) player add-on registers itself as the host app's would; without it the feed drops live IVS streams.
        GlobalDiScope.module { SingleHostLivestreamModule(this) }
        // live_playlist holds one active livestream, live1; the new livestream player is off, so the
        // page is the first LiveFragment. Its Phoenix channel (fw_web_socket) is not served: the test
        // asserts only what the page shows before the channel connects.
        val options = ViewOptions.Builder()
            .baseOption(BaseOption.Builder().feedResource(FeedResource.Playlist("demo_channel", "live_playlist")).build())
            .build()
        assertEquals(PlayerLaunchResult.Success, GlobalDiScope.provide<PlayerLauncher>().launchPlayer(options, PlayerLaunchMode.SINGLE_TASK))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()

        var page: LiveFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (page?.view == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            page = activity.supportFragmentManager.fragments.filterIsInstance<PlayerPagerFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LiveFragment>().firstOrNull()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertNotNull("no live page with a view", page?.view)
        assertEquals("live1", page!!.arguments?.getString("STREAMABLE_ID_ARG"))
        assertEquals("Live live1", page.view!!.findViewById<TitleView>(LivestreamR.id.title).text.toString())
        // The stand-in IVS player joins (PLAYING), so the live view model offers the enter button with the
        // live badge; the chat stays hidden until the viewer enters.
        assertTrue(page.binding.btnEnterLivestream.isVisible && page.binding.titleBar.liveBadge.isVisible)
        assertFalse(page.binding.chatInput.isVisible)
    }
}
