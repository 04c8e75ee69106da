/*
 * Attaches the plugin to an in-process DartMessenger and plays the Dart side of the pigeon
 * channels. A handler on Logger.log records every log sent to Dart. init is sent with "en", "US",
 * false before any preInit, and the reply must be a three-element error list whose message
 * mentions preInit. A log from PerfectLibController.logMessage must then reach the Dart handler as
 * a [level, message] list once the main looper has idled.
 */
package com.samsung.ecomm.perfect_lib

import android.os.Looper
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LogLevel
import unnamed.PerfectLibMessageCodec

/** The test plays the Dart side of the plugin on the in-process messenger of the io.flutter stand-in. */
@RunWith(RobolectricTestRunner::class)
class PerfectLibBridgeTest {
    @Test
    fun initBeforePreInitIsRefusedAndHostLogsReachDart() {
        val context = RuntimeEnvironment.getApplication()
        val messenger = DartMessenger()
        val codec = PerfectLibMessageCodec()
        val dartLogs = mutableListOf<Any?>()
        BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.perfect_lib.Logger.log", codec)
            .setMessageHandler { message, reply -> dartLogs += message; reply.reply(listOf(null)) }
        // Clearing the static device keeps a device left by an earlier test from reaching the
        // plugin when it attaches.
        PerfectLib.device = null
        PerfectLib().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(context, messenger))

        var initReply: Any? = null
        BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.init", codec)
            .send(listOf("en", "US", false)) { initReply = it }
        // A pigeon error reply is a list of code, message and details, so a size of 3 separates it
        // from a success reply; element 1 holds the message text.
        val error = initReply as List<*>
        assertEquals(3, error.size)
        assertTrue(error[1].toString(), error[1].toString().contains("preInit should be called"))

        PerfectLibController.logMessage(context, LogLevel.ERROR, "support files missing")
        // The log is delivered to Dart only after the main looper runs, so it is idled before
        // dartLogs is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(LogLevel.ERROR, "support files missing")), dartLogs)
    }
}
