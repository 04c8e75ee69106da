/*
 * The test holds a DartMessenger as the Dart end, attaches PerfectLib to it and sends host calls
 * over the PerfectLibPlugin pigeon channels. It sends setUITexts, then setWatchData, then openVTO
 * for guid "g1", which must start WatchVTOActivity with DEFAULT_GUID "g1". It builds that activity
 * from the captured intent while the library state is forced to INITIALIZED. It pumps the main
 * looper until the Logger channel reports the effect failure, then reads every Compose text on
 * screen through the semantics tree. Logs are kept from the text element of each Logger.log
 * message.
 */
package com.samsung.ecomm.perfect_lib.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.samsung.ecomm.perfect_lib.PerfectLib
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.EventLoggerApi
import unnamed.PerfectLibHostApi
import unnamed.VTOBand
import unnamed.VTOCase
import unnamed.VTOColor
import unnamed.VTOWatch

/**
 * Watch try-on screen: the test plays the Dart host through the io.flutter stand-in: it
 * attaches PerfectLib, hands it texts and watch data over the pigeon channels and opens the screen.
 * GL does not run under Robolectric (the camera view is built on the test's EGL stand-in and draws
 * nothing); the camera stops at HandCam's licence check.
 */
@RunWith(RobolectricTestRunner::class)
class WatchVTOActivityTest {
    private val dart = DartMessenger()
    /**
     * This codec is shared by every call on the PerfectLibPlugin channels; the Logger channel uses
     * EventLoggerApi's codec instead.
     */
    private val codec = PerfectLibHostApi.codec

    /**
     * Sends the arguments as one list and returns the reply captured in the callback; the result
     * is null unless the reply arrives before send returns.
     */
    private fun call(method: String, vararg args: Any?): Any? {
        var reply: Any? = null
        BasicMessageChannel(dart, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.$method", codec)
            .send(args.toList()) { reply = it }
        return reply
    }

    @Test
    fun hostOpensTheWatchScreenWithItsData() {
        val app = RuntimeEnvironment.getApplication()
        val logs = mutableListOf<String>()
        BasicMessageChannel(dart, "dev.flutter.pigeon.perfect_lib.Logger.log", EventLoggerApi.getCodec())
            .setMessageHandler { message, reply -> logs += (message as List<*>)[1] as String; reply.reply(listOf(null)) }
        PerfectLib().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(app, dart))

        call("setUITexts", mapOf("vto_device" to "Watch", "vto_case" to "Size", "vto_band" to "Strap", "vto_buy_now" to "Buy"))
        // One watch "w7" with guids g1 and g2, a 44mm case for both, a Silver colour for both, a
        // Black colour tied to Sport Band for g1 only, and Sport Band for g1 only; selecting g1
        // should therefore show 44mm, Silver, Sport Band and Black.
        call("setWatchData",
            listOf(VTOWatch("Galaxy Watch7", "w7", null, listOf("g1", "g2"))),
            listOf(VTOCase("w7", "44mm", listOf("g1", "g2"))),
            listOf(VTOColor(listOf("g1", "g2"), "w7", "44mm", null, "#C0C0C0", "Silver"),
                VTOColor(listOf("g1"), "w7", null, "Sport Band", "#000000", "Black")),
            listOf(VTOBand("Sport Band", "w7", "44mm", null, null, listOf("g1"))))
        // A one-element list holding null is the reply for a call that succeeded without a value.
        assertEquals(listOf(null), call("openVTO", "g1", false))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WatchVTOActivity::class.java.name, intent.component!!.className)
        assertEquals("g1", intent.getStringExtra("DEFAULT_GUID"))

        // as after an init whose server granted no hand functionality
        com.renvivel.perfectlib.PerfectLib.state = com.renvivel.perfectlib.PerfectLib.State.INITIALIZED
        try {
            val activity = Robolectric.buildActivity(WatchVTOActivity::class.java, intent).setup().get()
            val end = System.currentTimeMillis() + 20_000
            // Advances the main looper 16 ms at a time, for up to 20 s, until the log of the
            // failed effect appears.
            while (logs.none { it.startsWith("Failed to apply effect") } && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(5)
            }
            // the camera stops at the licence check; the default guid is then selected but has no applier
            assertTrue(logs.toString(), logs.any { it.startsWith("Failed to create the watch try-on camera") && it.endsWith("Doesn't have a valid license.") })
            assertTrue(logs.toString(), logs.any { it.startsWith("Failed to apply effect with GUID: g1") })

            // Texts come from Compose semantics rather than from TextViews, starting at the
            // window's decor view.
            val shown = texts(activity.window.decorView)
            // the tabs with the host's labels, the watch of the device tab, the selection of g1
            assertTrue(shown.toString(), shown.containsAll(listOf("Watch", "Size", "Strap", "Galaxy Watch7", "Buy",
                "Galaxy Watch7 | 44mm | Silver | Sport Band | Black")))
        } finally {
            com.renvivel.perfectlib.PerfectLib.state = com.renvivel.perfectlib.PerfectLib.State.RELEASED
        }
    }

    /**
     * Collects every Text semantics value depth-first, parents before children, from the unmerged
     * tree so that texts merged into a parent node still appear one by one; with no Compose root
     * it returns an empty list.
     */
    private fun texts(view: View): List<String> {
        val root = composeRoot(view) ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Depth-first search of the view hierarchy for the first view that implements ViewRootForTest;
     * it returns null when no view does.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

}
