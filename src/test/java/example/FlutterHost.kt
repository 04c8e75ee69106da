package example

import adobe.bridge.AdobePlugin
import androidx.activity.ComponentActivity
import app.alvafen.SamsungAccountPlugin
import appearance.ThemePlugin
import com.samsung.ecomm.perfect_lib.PerfectLib
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val messenger = DartMessenger()
        val engine = FlutterPlugin.FlutterPluginBinding(activity.applicationContext, messenger)
        val activityBinding = ActivityPluginBinding(activity)
        for (plugin in listOf(PerfectLib(), ThemePlugin(), SamsungAccountPlugin(), AdobePlugin())) {
            plugin.onAttachedToEngine(engine)
            (plugin as? ActivityAware)?.onAttachedToActivity(activityBinding)
            println("registered ${plugin.javaClass.name}")
        }
        fun call(channel: String, codec: MessageCodec<*>, args: Any?) {
            @Suppress("UNCHECKED_CAST")
            BasicMessageChannel(messenger, channel, codec as MessageCodec<Any?>).send(args) { println("$channel -> $it") }
        }
        call("dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.preInit", PerfectLibHostApi.codec,
            listOf(VTODevice.WATCH, "http://127.0.0.1:18080/support", false))
        call("dev.flutter.pigeon.platform_bridge.PlatformBridge.getCurrentUiMode", PlatformBridgeApi.codec, null)
        call("dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.signInLoginActionForSamsungDevices",
            SamsungAccountApi.codec, listOf(null, false))
        call("dev.flutter.pigeon.adobe_bridge.AdobeSdkApi.getPropositions", AdobeSdkApi.codec, listOf(listOf("home-banner")))
    }
}
