/*
 * Exercises the whole SDK against the shared stub server in VideoSdkTestEnv. It covers init and
 * its background calls, refusing a second init, picture-in-picture and player launch results,
 * token renewal on a later start, and a session following the process lifecycle. Every test calls
 * ensureInit, which runs init again on this test's Application, and tearDown calls detach so the
 * next test starts with an empty DI scope and a reset init flag. Server calls are counted only
 * after callsBeforeInit, because the server lives for the whole JVM and keeps every earlier test's
 * calls.
 */
package com.zendevia.sdk

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import com.zendevia.di.GlobalDiScope
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.sessionmanager.SessionState
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.zendevia.common.SdkStateHolder
import com.zendevia.common.feed.FeedResource
import com.zendevia.error.player.PipEnterError
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TorbeDexTest {

    /** A screen a test brought to the front: closed after it, so the process lifecycle (process-wide) is in the background again. */
    private var screen: org.robolectric.android.controller.ActivityController<Activity>? = null

    @After
    fun tearDown() {
        // Only the session test opens a screen. Idling the main looper for 1 s covers the 700 ms
        // delay the process lifecycle waits before reporting the stop.
        screen?.let {
            it.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // detach also rethrows the first exception that reached the uncaught handler since the
        // last init, so such a failure fails this test at teardown.
        VideoSdkTestEnv.detach()
    }

    @Test
    fun initOnTheManifestEndpointsFetchesAGuestTokenAndRefusesASecondInit() {
        VideoSdkTestEnv.ensureInit()
        assertTrue(VideoSdkTestEnv.initSucceeded)
        assertTrue(SdkStateHolder.isSdkInitialized())

        // The assert right after the call expects onError to have run already. A second init on an
        // initialised SDK reports AlreadyInitializedError instead of starting again.
        var error: FireworkInitError? = null
        val config = TorbeDexConfig.Builder(RuntimeEnvironment.getApplication()).clientId("test-client").build()
        TorbeDex.init(config, onError = { error = it })
        assertEquals(FireworkInitError.AlreadyInitializedError, error)

        // The background part of init asks for the feature flags and a guest token, and loads the environment settings
        // with it (an earlier test's late calls may come first, and its pages may still report to the pixel host).
        val calls = setOf("GET /api/feature_flags", "GET /oauth/token", "GET /api/env_settings")
        // serverState polls for up to 20 s until the predicate holds, but it returns the last
        // state either way, so the next line repeats the check to fail if the deadline passed.
        val state = VideoSdkTestEnv.serverState { VideoSdkTestEnv.requests(it).drop(VideoSdkTestEnv.callsBeforeInit).containsAll(calls) }
        assertTrue(VideoSdkTestEnv.requests(state).drop(VideoSdkTestEnv.callsBeforeInit).containsAll(calls))
        // guest_tokens is the stub server's count of guest tokens it has issued.
        assertTrue(state.getInt("guest_tokens") > 0)

        // Once initialised, picture-in-picture requests reach the player's commander, which
        // refuses them here (no player is open).
        var pipError: PipEnterError? = null
        // With no player open, enterPip must fail for a reason other than SdkIsNotInitialized,
        // which proves the call got past the init check.
        TorbeDex.enterPip(onError = { pipError = it })
        assertFalse(TorbeDex.isInPip())
        assertTrue(pipError != null && pipError != PipEnterError.SdkIsNotInitialized)

        // The player opens on the feed of the view options (PlayerActivityTest follows the started
        // activity); a share URL without a video is refused.
        val options = ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Discovery).build()).build()
        assertEquals(PlayerLaunchResult.Success, TorbeDex.startPlayer(options))
        // A stub-server URL whose query has no video parameter. The Failure message is "Url not
        // supported: " followed by the URL exactly as given.
        val share = VideoSdkTestEnv.server.url("/share?utm=mail")
        assertEquals(PlayerLaunchResult.Failure("Url not supported: $share"), TorbeDex.startPlayer(options, share))
    }

    @Test
    fun aShareLinkWithoutSchemeIsRefusedInsteadOfThrowing() {
        VideoSdkTestEnv.ensureInit()
        // A link without a scheme is refused with the same message both as the feed resource and
        // as the URL argument, rather than throwing.
        val link = "fw.tv/share?fw_video=v1"
        val options = ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.ShareUrl(link)).build()).build()
        assertEquals(PlayerLaunchResult.Failure("Url not supported: $link"), TorbeDex.startPlayer(options))
        assertEquals(PlayerLaunchResult.Failure("Url not supported: $link"), TorbeDex.startPlayer(options, link))
    }

    @Test
    fun onTheNextStartAnExpiredAccessTokenIsRenewedWithTheStoredRefreshToken() {
        VideoSdkTestEnv.ensureInit()
        // Waiting for env_settings lets the first init's background work store its token before
        // the test rewrites it.
        val settled = VideoSdkTestEnv.serverState { "GET /api/env_settings" in VideoSdkTestEnv.requests(it).drop(VideoSdkTestEnv.callsBeforeInit) }
        // The access token that init stored has run out by the next start; the refresh token (30 days) has not.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fw_sdk_key_value_storage", Context.MODE_PRIVATE)
        // This treats token_expires_in as an absolute time in milliseconds and sets it one minute
        // before now. commit() writes synchronously, so the next init reads the edited value.
        val token = JSONObject(prefs.getString("fw_token_result", "")!!).put("token_expires_in", System.currentTimeMillis() - 60_000)
        prefs.edit().putString("fw_token_result", token.toString()).commit()

        // On this second init, refreshes goes up by exactly one and guest_tokens stays the same,
        // so the stored refresh token was used and no new guest token was fetched.
        VideoSdkTestEnv.ensureInit()
        val state = VideoSdkTestEnv.serverState { "GET /api/env_settings" in VideoSdkTestEnv.requests(it).drop(VideoSdkTestEnv.callsBeforeInit) }
        assertEquals(settled.getInt("refreshes") + 1, state.getInt("refreshes"))
        assertEquals(settled.getInt("guest_tokens"), state.getInt("guest_tokens"))
    }

    @Test
    fun theSessionFollowsTheAppToTheBackgroundAndBack() {
        // What the system does at the app's start (Robolectric creates no manifest provider by itself):
        // the androidx.startup provider runs the initializers that the manifest names for it.
        Robolectric.setupContentProvider(InitializationProvider::class.java, RuntimeEnvironment.getApplication().packageName + ".androidx-startup")
        VideoSdkTestEnv.ensureInit()
        // The SessionManager comes from the global DI scope that init filled, and is registered
        // through the startup provider set up above.
        val sessions = GlobalDiScope.provide<SessionManager>()
        val states = mutableListOf<SessionState>()
        sessions.registerSessionObserver { states += it }
        // The app's screen comes to the front, leaves it (the process lifecycle waits 700 ms) and comes back.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().also { this.screen = it }
        screen.pause().stop()
        // Idling for 1 s covers the 700 ms stop delay. takeLast(2) ignores whatever the observer
        // got before the pause, and both states must carry the current session id, so coming back
        // keeps the same session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(SessionState.Paused(sessions.session), SessionState.Resumed(sessions.session)), states.takeLast(2))
    }
}
