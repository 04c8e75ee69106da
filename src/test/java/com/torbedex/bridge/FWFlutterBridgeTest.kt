/*
 * Drives FWFlutterPlugin from the Dart end of a DartMessenger under Robolectric. startBridge
 * writes an app id into the package meta-data, runs the initialization provider and builds an
 * activity. It then attaches the plugin to the engine binding and to the activity, reports the
 * network as available, and waits until the native side sends sdkInit. Each test creates platform
 * views through the engine's view registry with codec-encoded parameters. It records in toDart
 * every call the native side sends on channels opened with listen, and invokes channel methods as
 * Dart would. tearDown restores the SDK environment, the language and the default locales that
 * tests change.
 */
package com.torbedex.bridge

import android.net.ConnectivityManager
import android.os.LocaleList
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.torbedex.bridge.components.storyblock.StoryBlockFrameLayout
import com.torbedex.bridge.components.videofeed.FWVideoFeed
import com.torbedex.bridge.flutter.FWFlutterPlugin
import com.torbedex.bridge.flutter.FWFlutterSDK
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.getActivity
import com.zendevia.di.GlobalDiScope
import com.zendevia.sdk.VideoSdkTestEnv
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the Dart side of the video-shopping bridge on the io.flutter stand-in's messenger: the SDK init from
 * the manifest, the platform views made from their creation parameters and showing VideoServer's feed, the
 * view channel's calls and the events sent back.
 */
@RunWith(RobolectricTestRunner::class)
class FWFlutterBridgeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val messenger = DartMessenger()
    /**
     * Channels opened on this end act as the Dart code, and the plugin under test gets the
     * messenger itself through engine, so calls cross between the two.
     */
    private val dart = messenger.dartSide()
    private val engine = FlutterPlugin.FlutterPluginBinding(app, messenger)
    /**
     * Holds every call received on a channel registered with listen, in arrival order. Tests look
     * calls up by method name, and single() there also fails if a call came twice.
     */
    private val toDart = mutableListOf<MethodCall>()
    private lateinit var activity: FragmentActivity
    /**
     * Captured when the test instance is built, before any test body runs, so tearDown can restore
     * these process-wide defaults afterwards.
     */
    private val locale = Locale.getDefault()
    private val locales = LocaleList.getDefault()

    @After
    fun tearDown() {
        // Runs after each test, even one that failed part-way, so the next test does not inherit a
        // started SDK, a set language or changed default locales.
        VideoSdkTestEnv.detach()
        FWFlutterSDK.setLanguage(null, app)
        Locale.setDefault(locale)
        LocaleList.setDefault(locales)
    }

    /**
     * Answers every incoming call with success(null) whatever its method, so the native side
     * always gets a reply while the test keeps the call.
     */
    private fun listen(channel: String) =
        MethodChannel(dart, channel).setMethodCallHandler { call, result -> toDart += call; result.success(null) }

    /**
     * Polls for up to 30 s. Each round advances the main looper's clock by 50 ms so posted
     * main-thread work runs, then sleeps 50 ms of real time for background work, which gives at
     * most 600 rounds. The final assertTrue fails the test if the deadline passed with the
     * condition still false.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    private fun startBridge() {
        // ensureInit prepares the SDK test environment and detach then leaves the SDK unattached.
        // The sdkInit awaited at the end therefore comes from the bridge starting it with the app
        // id written into the meta-data here.
        VideoSdkTestEnv.ensureInit()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putString("Firework:Appid", "video-shop-app")
        VideoSdkTestEnv.detach()
        // Listening starts before the provider and plugin run, so an early sdkInit is recorded
        // rather than lost.
        listen("fireworkSdk")
        // The app's manifest starts the bridge's activity tracker with the app.
        Robolectric.setupContentProvider(FWInitializationProvider::class.java)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() creates the activity and inflates its views, since
        // Material components inflated there or later need a MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        activity = controller.setup().get()
        val plugin = FWFlutterPlugin()
        plugin.onAttachedToEngine(engine)
        // The plugin is attached to the engine first and to the activity second, the order the
        // Flutter embedding uses for a plugin's lifecycle.
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))
        // Providing the NetworkMonitor gets it created and its callback registered before the loop
        // below. The shadow only keeps registered callbacks, so the test reports the active
        // network to each of them itself.
        GlobalDiScope.provide<NetworkMonitor>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitFor { toDart.any { it.method == "sdkInit" } }
    }

    /**
     * The creation parameters are encoded with StandardMessageCodec, as they arrive from Dart, and
     * the !! turns a missing view into an immediate failure.
     */
    private fun createView(type: String, id: Int, params: Map<String, Any?>) =
        engine.platformViewRegistry.create(activity, type, id, StandardMessageCodec().encodeMessage(params))!!

    /**
     * The answer is read right after invokeMethod, so this relies on the handler replying
     * synchronously; a reply that came later would not be seen. For example, an error with code
     * "bad" gives "error bad".
     */
    private fun call(channel: String, method: String, arguments: Any?): String {
        var answer = ""
        MethodChannel(dart, channel).invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = "success $result" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun theVideoFeedViewShowsTheBackendsFeedAndAnswersDart() {
        startBridge()
        // A null error argument in sdkInit is how a successful init reaches Dart.
        assertEquals(null, toDart.single { it.method == "sdkInit" }.argument<Any?>("error"))
        // Listening starts before the view exists, so the feed id the view sends on creation is
        // caught. The channel name ends with the view id 7 passed to createView.
        listen("fireworkVideoFeed_7")
        val view = createView(FWFlutterPlugin.VIDEO_FEED_VIEW_TYPE, 7,
            mapOf("source" to "playlist", "channel" to "demo_channel", "playlist" to "demo_playlist", "mode" to "grid"))
        activity.setContentView(view.view)
        val feed = view.view as FWVideoFeed
        assertEquals(feed.feedId, toDart.single { it.method == "videoFeedGetFeedId" }.argument<String>("feedId"))

        // Waits for both the load-finished event and at least six adapter items, since the event
        // alone does not show the items reached the list.
        waitFor { toDart.any { it.method == "videoFeedLoadFinished" } && feed.videoFeedView.listAdapter.itemCount >= 6 }
        assertEquals("Video 1", feed.videoFeedView.listAdapter.getFeedItem(0).feedElement.caption)

        // Through call, a Double margin succeeds, a String margin answers with error code "error",
        // and startPlayer, which this handler does not implement, answers notImplemented.
        assertEquals("success null", call("fireworkVideoFeed_7", "refresh", null))
        assertEquals("success null", call("fireworkVideoFeed_7", "setMarginRight", 16.0))
        assertEquals("error error", call("fireworkVideoFeed_7", "setMarginRight", "wide"))
        assertEquals("notImplemented", call("fireworkVideoFeed_7", "startPlayer", null))
        view.dispose()
    }

    @Test
    fun theStoryBlockViewLoadsItsFeedOnceShown() {
        startBridge()
        listen("fireworkStoryBlock_3")
        val view = createView(FWFlutterPlugin.STORY_BLOCK_VIEW_TYPE, 3,
            mapOf("source" to "playlist", "channel" to "demo_channel", "playlist" to "demo_playlist"))
        // The view goes into the activity's window before the wait, because its feed only loads
        // once shown.
        activity.setContentView(view.view)
        waitFor { toDart.any { it.method == "storyBlockLoadFinished" } }
        val fragment = (view.view as StoryBlockFrameLayout).storyBlockFragment!!
        // The feed id Dart received must be the one held by the fragment that did the loading.
        assertEquals(fragment.feedId, toDart.single { it.method == "storyBlockGetFeedId" }.argument<String>("feedId"))
        assertEquals("success null", call("fireworkStoryBlock_3", "pause", null))
        view.dispose()
    }

    @Test
    fun theVideoFeedIsBuiltInTheAppLanguageWithinItsActivity() {
        VideoSdkTestEnv.ensureInit()
        // The SDK's init ends in the background with the environment settings.
        VideoSdkTestEnv.serverState { "GET /api/env_settings" in VideoSdkTestEnv.requests(it).drop(VideoSdkTestEnv.callsBeforeInit) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The language is set before the view is built, so the view's resources are created with
        // it.
        FWFlutterSDK.setLanguage("ar", app)
        val feedView = FWVideoFeed(activity).videoFeedView
        assertEquals("ar", feedView.resources.configuration.locales[0].language)
        // The view's resources use the app language, while getActivity still finds the activity
        // the view was built with.
        assertSame(activity, feedView.getActivity())
    }
}
