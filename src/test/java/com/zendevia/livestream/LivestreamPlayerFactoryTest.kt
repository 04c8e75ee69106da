/*
 * Checks that LivestreamPlayerFactory hands IVS streams to SingleHostLivestreamPlayer, and follows
 * that player through initialize, join, leave and destroy. startDi registers the application
 * context, a no-op QosReporter and SingleHostLivestreamModule before the factory is asked for a
 * player, and tearDown clears GlobalDiScope. The multihost settings repository throws if it is
 * fetched, so the tests pass only if the IVS path never loads multihost settings.
 */
package com.zendevia.livestream

import android.content.Context
import com.amazonaws.ivs.player.CustomPlayerView
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.ResizeMode
import com.zendevia.common.PlayerMode
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.startDi
import com.zendevia.livestream.settings.domain.MultihostLivestreamSettingsRepository
import com.zendevia.livestream.settings.domain.usecase.LoadMultihostLivestreamSettingsUseCase
import com.zendevia.livestream.singlehost.internal.SingleHostLivestreamModule
import com.zendevia.livestream.singlehost.internal.SingleHostLivestreamPlayer
import com.zendevia.remotelogger.qos.QosLog
import com.zendevia.remotelogger.qos.QosReporter
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LivestreamPlayerFactoryTest {

    /**
     * Used only to build a playback URL; no response is queued.
     */
    private val server = MockWebServer()

    private val factory = LivestreamPlayerFactory(LoadMultihostLivestreamSettingsUseCase(object : MultihostLivestreamSettingsRepository {
        override suspend fun fetch(): MultihostLivestreamSettings = error("not used for IVS streams")
    }))

    /**
     * Records each (state, livestream id) pair in the order the listener receives them.
     */
    private val events = mutableListOf<Pair<LivestreamState, String>>()
    private val stateListener = object : LivestreamStateListener {
        override fun onLivestreamEvent(state: LivestreamState, livestreamId: String) {
            events += state to livestreamId
        }
    }

    @After
    fun tearDown() {
        GlobalDiScope.modules.clear()
        server.shutdown()
    }

    private fun startSingleHostModule() = startDi {
        module {
            singleProvide<Context> { RuntimeEnvironment.getApplication() }
            // the SDK's init registers the pixel host's QoS reporter; this module's players take it
            singleProvide<QosReporter> { object : QosReporter { override fun report(qosLog: QosLog) = Unit } }
            SingleHostLivestreamModule(this)
        }
    }

    @Test
    fun ivsStreamPlaysOnTheSingleHostPlayerAndReportsItsStates() = runBlocking {
        startSingleHostModule()
        val playbackUrl = server.url("/live/42.m3u8").toString()

        // The provider info carries no second value, and the factory must still succeed with just
        // the playback URL.
        val result = factory.getLivestreamPlayer("42", LivestreamProviderInfo(LivestreamProvider.IVS, null), playbackUrl)
        val player = (result as LivestreamPlayerFactoryResult.Success).livestreamPlayer as SingleHostLivestreamPlayer
        player.addLivestreamStateListener(stateListener)

        // FIT_MODE must reach the player view as ResizeMode.FIT.
        val view = (player.initialize(PlayerMode.FIT_MODE) as LivestreamInitializationResult.Success).livestreamView
        assertEquals(ResizeMode.FIT, (view as CustomPlayerView).resizeMode)
        // Muting before the join is kept and applied once the stream plays.
        player.mute()
        assertEquals(LivestreamJoinChannelResult.Success, player.joinChannel())
        assertTrue(player.isMuted())
        assertEquals(Player.State.PLAYING, player.playerState)
        // Joining again while playing must be refused with WrongState instead of restarting the
        // stream.
        assertEquals(LivestreamJoinChannelResult.Error.WrongState, player.joinChannel())

        // Leaving returns the player to IDLE, and the listener must have seen exactly Streaming
        // and then Paused for id "42".
        assertEquals(LivestreamLeaveChannelResult.Success, player.leaveChannel())
        assertEquals(Player.State.IDLE, player.playerState)
        assertEquals(listOf(LivestreamState.Streaming to "42", LivestreamState.Paused to "42"), events)

        player.destroy()
        // Once destroyed, the player refuses further calls with WrongState.
        assertEquals(LivestreamLeaveChannelResult.Error.WrongState, player.leaveChannel())
    }

    @Test
    fun ivsStreamWithoutPlaybackUrlIsRejected() = runBlocking {
        startSingleHostModule()

        // A null playback URL is rejected for IVS with InvalidPlaybackUrl rather than producing a
        // player.
        assertEquals(
            LivestreamPlayerFactoryResult.Error.InvalidPlaybackUrl,
            factory.getLivestreamPlayer("42", LivestreamProviderInfo(LivestreamProvider.IVS, null), null)
        )
    }
}
