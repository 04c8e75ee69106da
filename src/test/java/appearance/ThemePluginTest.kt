/*
 * Plays the Dart side of ThemePlugin over a DartMessenger. call sends on a PlatformBridge channel
 * and returns the reply, and a handler on FlutterBridge.onUIModeChanged records every UI-mode
 * push. The test attaches the plugin and switches the night qualifier. It checks that each defined
 * mode change is pushed once and that an undefined one is not. After detach, the plugin must push
 * nothing and answer no call.
 */
package appearance

import android.content.res.Configuration
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AttStatus
import unnamed.PlatformBridgeApi
import unnamed.UiMode

/** Plays the Dart side of the theme plugin on the io.flutter stand-in's messenger. */
@RunWith(RobolectricTestRunner::class)
class ThemePluginTest {
    private val app = RuntimeEnvironment.getApplication()
    private val messenger = DartMessenger()

    /**
     * call reads the reply right after send, so it works only because this messenger delivers
     * replies during send. When no handler answers, the result stays null.
     */
    private fun call(method: String): Any? {
        var reply: Any? = null
        BasicMessageChannel(messenger, "dev.flutter.pigeon.platform_bridge.PlatformBridge.$method", PlatformBridgeApi.codec)
            .send(null) { reply = it }
        return reply
    }

    @Test
    fun uiModeChangeReachesDartUntilThePluginDetaches() {
        val modes = mutableListOf<Any?>()
        // The handler acknowledges each push with listOf(null), the wrapped empty reply, and keeps
        // the message.
        BasicMessageChannel(messenger, "dev.flutter.pigeon.platform_bridge.FlutterBridge.onUIModeChanged", PlatformBridgeApi.codec)
            .setMessageHandler { message, reply -> modes += message; reply.reply(listOf(null)) }
        val binding = FlutterPlugin.FlutterPluginBinding(app, messenger)
        val plugin = ThemePlugin()
        plugin.onAttachedToEngine(binding)
        // Replies come wrapped in a list, so the light mode arrives as listOf(UiMode.LIGHT).
        assertEquals(listOf(UiMode.LIGHT), call("getCurrentUiMode"))

        RuntimeEnvironment.setQualifiers("+night")
        app.onConfigurationChanged(app.resources.configuration)
        // Each pushed message is itself a list holding the mode, which is why the recorded list is
        // nested.
        assertEquals(listOf(listOf(UiMode.DARK)), modes)
        assertEquals(listOf(UiMode.DARK), call("getCurrentUiMode"))
        assertEquals(listOf(AttStatus.UNAVAILABLE), call("requestAtt"))

        // An undefined night mode sends nothing.
        app.onConfigurationChanged(Configuration(app.resources.configuration).apply {
            // Clearing the night bits leaves the night mode undefined, which the plugin does not
            // push.
            uiMode = uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
        })
        assertEquals(1, modes.size)

        plugin.onDetachedFromEngine(binding)
        RuntimeEnvironment.setQualifiers("+notnight")
        app.onConfigurationChanged(app.resources.configuration)
        // After detach, a real change to not-night mode no longer reaches the handler.
        assertEquals(1, modes.size)
        // A null result means nothing answers getCurrentUiMode once the plugin is detached.
        assertNull(call("getCurrentUiMode"))
    }
}
