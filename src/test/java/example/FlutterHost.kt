/*
 * Before any plugin is attached, the video backend from StubServerRule is started and the manifest
 * meta-data is changed to point at it, and only then is the initialisation provider created. After
 * the plugin messages, the main looper is idled and each network callback is told a network is
 * available. The video feed platform view is then created, put into the activity and asked to
 * refresh over its per-view method channel. Nothing is asserted: results appear only as printed
 * lines.
 */
package example

import adobe.bridge.AdobePlugin
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.alvafen.SamsungAccountPlugin
import appearance.ThemePlugin
import com.samsung.ecomm.perfect_lib.PerfectLib
import com.sec.android.milksdk.StubServerRule
import com.torbedex.bridge.FWInitializationProvider
import com.torbedex.bridge.flutter.FWFlutterPlugin
import com.zendevia.common.NetworkMonitor
import com.zendevia.di.GlobalDiScope
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdobeSdkApi
import unnamed.PerfectLibHostApi
import unnamed.PlatformBridgeApi
import unnamed.SamsungAccountApi
import unnamed.VTODevice

/**
 * The host's part (README, "The Flutter plugins"), what the Flutter app does and no more: it creates the
 * engine stand-in on an activity, registers every plugin of the tree, calls one method of each over its
 * channel as the Dart side would, and prints the replies. Not part of the test run: surefire's patterns skip it.
 */
@RunWith(RobolectricTestRunner::class)
class FlutterHost {
    @Test
    fun run() {
        // The video SDK's backend stand-in; the manifest's fw_* settings point at it.
        val videoServer = StubServerRule("stubs/server/VideoServer.java")
        // The rule is started and stopped by hand because it is not registered as a JUnit rule on
        // this class.
        videoServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The meta-data is edited in the shadowed package info, so fw_base_url and
        // fw_pixel_base_url resolve to this server's URLs.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.apply {
            putString("fw_base_url", videoServer.url(""))
            putString("fw_pixel_base_url", videoServer.url("/pixel"))
        }
        // Creating the content provider runs its initialisation as app start would. It comes after
        // the meta-data change so that the changed values are in place when it starts.
        Robolectric.setupContentProvider(FWInitializationProvider::class.java)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() runs onCreate, so views built from this activity inherit
        // it.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        // One DartMessenger carries both directions: the plugins register their handlers on it,
        // and dartSide gives the end that the test uses in place of Dart code.
        val messenger = DartMessenger()
        val dart = messenger.dartSide()
        // Calls that plugins make toward Dart on this channel are printed and answered with null,
        // so no caller is left waiting for a reply.
        MethodChannel(dart, "fireworkSdk").setMethodCallHandler { call, result -> println("fireworkSdk <- ${call.method} ${call.arguments}"); result.success(null) }
        val engine = FlutterPlugin.FlutterPluginBinding(activity.applicationContext, messenger)
        val activityBinding = ActivityPluginBinding(activity)
        // Each plugin is attached to the engine first and then, if it is ActivityAware, to the
        // activity, which is the order the Flutter embedding follows.
        for (plugin in listOf(PerfectLib(), ThemePlugin(), SamsungAccountPlugin(), AdobePlugin(), FWFlutterPlugin())) {
            plugin.onAttachedToEngine(engine)
            (plugin as? ActivityAware)?.onAttachedToActivity(activityBinding)
            println("registered ${plugin.javaClass.name}")
        }
        // Each idle call runs forty passes of 50 ms looper time plus a 50 ms real sleep, about two
        // seconds in all, so background work can post its results.
        fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        // Sends one raw message on the named channel with that API's codec. The unchecked cast
        // lets any codec accept an Any? argument.
        fun call(channel: String, codec: MessageCodec<*>, args: Any?) {
            @Suppress("UNCHECKED_CAST")
            BasicMessageChannel(messenger, channel, codec as MessageCodec<Any?>).send(args) { println("$channel -> $it") }
        }
        // Arguments go as a list in parameter order, as pigeon channels encode them, and a null
        // payload is sent for a method without parameters.
        call("dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.preInit", PerfectLibHostApi.codec,
            listOf(VTODevice.WATCH, "http://127.0.0.1:18080/support", false))
        call("dev.flutter.pigeon.platform_bridge.PlatformBridge.getCurrentUiMode", PlatformBridgeApi.codec, null)
        call("dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.signInLoginActionForSamsungDevices",
            SamsungAccountApi.codec, listOf(null, false))
        call("dev.flutter.pigeon.adobe_bridge.AdobeSdkApi.getPropositions", AdobeSdkApi.codec, listOf(listOf("home-banner")))

        // Robolectric sends no default-network callback by itself; the video SDK, once started, waits for one.
        idle()
        // Looking up NetworkMonitor in the DI scope creates it, so its callback is registered
        // before the callbacks are fired below.
        GlobalDiScope.provide<NetworkMonitor>()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Calls onAvailable on every registered callback with the active network; the !! requires
        // the shadowed ConnectivityManager to report one.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // The creation arguments are encoded with StandardMessageCodec, as a platform view factory
        // receives them. The view id 1 also gives the per-view channel name used below.
        val feed = engine.platformViewRegistry.create(activity, FWFlutterPlugin.VIDEO_FEED_VIEW_TYPE, 1,
            StandardMessageCodec().encodeMessage(mapOf("source" to "discover")))!!
        activity.setContentView(feed.view)
        // The result object only prints success, error or not-implemented, so the outcome of the
        // refresh shows in the output.
        MethodChannel(dart, "fireworkVideoFeed_1").invokeMethod("refresh", null, object : MethodChannel.Result {
            override fun success(result: Any?) = println("fireworkVideoFeed_1 refresh -> $result")
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = println("fireworkVideoFeed_1 refresh -> $errorCode")
            override fun notImplemented() = println("fireworkVideoFeed_1 refresh -> not implemented")
        })
        // A last idle lets the refresh and the feed loading run before the server stops.
        idle()
        videoServer.stop()
    }
}
