/*
 * Checks players built by PlayerFactory. A cached full player attached to an FwPlayerView reports
 * Prepared after prepare. A light player keeps its mute state and tells its listeners about
 * changes, and after release it reports no further progress. Robolectric activities supply the
 * contexts, and the main looper is idled by hand so that callbacks the players post run before the
 * assertions.
 */
package com.zendevia.player

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.zendevia.android.exoplayer2.ui.PlayerView
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.Progress
import com.zendevia.player.listeners.MuteListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.Player
import com.zendevia.player.player.internal.light.LightPlayerImpl
import com.zendevia.player.player.internal.threading.ProgressUpdateLooperImpl
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.layout.VideoPlayerLayoutState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerFactoryTest {

    /**
     * Minimal FwPlayerView: it supplies the PlayerView the player renders into and ignores layout
     * reevaluation.
     */
    private class TestPlayerView(context: Context) : FwPlayerView(context) {
        override val exoPlayerView: PlayerView = PlayerView(context)
        override fun onPlayerLayoutStateReevaluated(playerLayoutState: VideoPlayerLayoutState) = Unit
    }

    /**
     * Builds a 12-second, 1080 by 1920 Playable; only the uri varies between callers.
     */
    private fun playable(uri: String) = Playable(
        id = "video-1", duration = 12.0, variant = "hls", uri = uri,
        engagementUrl = "", hashtags = emptyList(), height = 1920, width = 1080, payload = Unit
    )

    @Test
    fun cachedPlayerPreparesPlayableAndReportsPreparedState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TestPlayerView(activity)
        // The cache limit is 1024 * 1024 = 1,048,576 bytes.
        val player = PlayerFactory.create(
            activity, view, autoPlayOnComplete = false, isCacheEnabled = true,
            maxCacheSizeInBytes = 1024L * 1024L, handleAudioFocus = false,
            startEventStateContainer = PlayerFactory.createStartEventStateContainer(),
            playerConfigProvider = object : PlayerConfigProvider {
                override fun isEventLoggingEnabled() = false
            }
        )
        val states = mutableListOf<PlayerState>()
        val listener = object : StateListener {
            override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
                states.add(state)
            }
        }
        player.addPlayerStateListener(listener)
        val playable = playable("http://127.0.0.1:1/video.mp4")

        // playWhenReady = false keeps the player paused, which isPlaying() checks below.
        player.prepare(playable, playWhenReady = false)
        // Runs the state callbacks the player posted to the main looper, so Prepared can be
        // collected.
        shadowOf(Looper.getMainLooper()).idle()

        // create binds the new player to the given view.
        assertSame(player, view.player)
        assertEquals(playable, player.currentPlayable)
        // The collected states are the failure message, so a miss shows what was reported instead.
        assertTrue(states.toString(), states.contains(PlayerState.Prepared))
        assertFalse(player.isPlaying())
        // Releases the player before the test ends.
        player.release()
    }

    @Test
    fun lightPlayerKeepsMuteStateAndTellsListeners() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // muteOnLaunch = true makes the player start muted.
        val player = PlayerFactory.createLightPlayer(context, muteOnLaunch = true)
        val changes = mutableListOf<Boolean>()
        val listener = object : MuteListener {
            override fun onMuteChanged(isMuted: Boolean) {
                changes.add(isMuted)
            }
        }
        player.addOnMuteListener(listener)

        assertTrue(player.isMuted)
        player.unmute()

        assertFalse(player.isMuted)
        // One change, false, is reported: the launch mute happened before the listener was added.
        assertEquals(listOf(false), changes)
    }

    @Test
    fun aReleasedLightPlayerReportsNoMoreProgress() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A looper of its own, as the factory's shared one may still hold a loop of an earlier test.
        val player = LightPlayerImpl(context, ProgressUpdateLooperImpl(), muteOnLaunch = false)
        val updates = mutableListOf<Progress>()
        val listener = object : ProgressListener {
            override fun onProgressChanged(progress: Progress) {
                updates.add(progress)
            }
        }
        player.addProgressListener(listener)

        // Release comes right after adding the listener; the next line advances the main looper's
        // clock by 2 s, so any progress tick still scheduled would run and be caught.
        player.release()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(emptyList<Progress>(), updates)
    }
}
