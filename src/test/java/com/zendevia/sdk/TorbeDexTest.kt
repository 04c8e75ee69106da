package com.zendevia.sdk

import com.zendevia.common.SdkStateHolder
import com.zendevia.common.feed.FeedResource
import com.zendevia.error.player.PipEnterError
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TorbeDexTest {

    @After
    fun tearDown() = VideoSdkTestEnv.detach()

    @Test
    fun initOnTheManifestEndpointsFetchesAGuestTokenAndRefusesASecondInit() {
        VideoSdkTestEnv.ensureInit()
        assertTrue(VideoSdkTestEnv.initSucceeded)
        assertTrue(SdkStateHolder.isSdkInitialized())

        var error: FireworkInitError? = null
        val config = TorbeDexConfig.Builder(RuntimeEnvironment.getApplication()).clientId("test-client").build()
        TorbeDex.init(config, onError = { error = it })
        assertEquals(FireworkInitError.AlreadyInitializedError, error)

        // The background part of init loads the environment settings with a guest token.
        val state = VideoSdkTestEnv.serverState { "GET /api/env_settings" in VideoSdkTestEnv.requests(it).drop(VideoSdkTestEnv.callsBeforeInit) }
        assertTrue(state.getInt("guest_tokens") > 0)
        assertEquals(
            listOf("GET /api/feature_flags", "GET /oauth/token", "GET /api/env_settings"),
            VideoSdkTestEnv.requests(state).drop(VideoSdkTestEnv.callsBeforeInit).take(3),
        )

        // Once initialised, picture-in-picture requests reach the player's commander, which
        // refuses them here (no player is open).
        var pipError: PipEnterError? = null
        TorbeDex.enterPip(onError = { pipError = it })
        assertFalse(TorbeDex.isInPip())
        assertTrue(pipError != null && pipError != PipEnterError.SdkIsNotInitialized)

        // The player opens on the feed of the view options (PlayerActivityTest follows the started
        // activity); a share URL without a video is refused.
        val options = ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Discovery).build()).build()
        assertEquals(PlayerLaunchResult.Success, TorbeDex.startPlayer(options))
        val share = VideoSdkTestEnv.server.url("/share?utm=mail")
        assertEquals(PlayerLaunchResult.Failure("Url not supported: $share"), TorbeDex.startPlayer(options, share))
    }
}
