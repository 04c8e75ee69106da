/*
 * Drives the plugin from the Dart side. call sends a pigeon message on an AdobeSdkApi channel
 * through a DartMessenger, idles the main looper so the reply arrives, and returns the reply list.
 * Each test attaches a fresh plugin to the shared messenger, then checks the reply shapes, a
 * one-element list for success and a longer error list otherwise, along with what the SDK classes
 * recorded.
 */
package adobe.bridge

import android.app.Activity
import android.os.Looper
import com.adobe.marketing.mobile.Z_2
import com.adobe.marketing.mobile.d_2
import com.adobe.marketing.mobile.e_2
import com.adobe.marketing.mobile.optimize.c_2
import com.adobe.marketing.mobile.optimize.n_2
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdobeSdkApi
import com.adobe.marketing.mobile.optimize.d_2 as Offer

/** Plays the Dart side of the marketing plugin on the io.flutter stand-in's messenger, over the SDK's stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdobePluginTest {
    private val messenger = DartMessenger()

    private fun call(method: String, vararg args: Any?): List<*> {
        // Set by the reply callback. If no handler answers, it stays null and the cast below
        // throws, failing the test.
        var reply: Any? = null
        BasicMessageChannel(messenger, "dev.flutter.pigeon.adobe_bridge.AdobeSdkApi.$method", AdobeSdkApi.codec)
            .send(args.toList()) { reply = it }
        // Idling runs the tasks pending on the main looper, so a reply posted there is set before
        // call returns.
        shadowOf(Looper.getMainLooper()).idle()
        return reply as List<*>
    }

    @Test
    fun initRegistersTheExtensionsAndConfiguresTheSdkAndDeviceCallsReachIt() {
        // setup drives the activity through create, start and resume, giving a fully started
        // activity to bind.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plugin = AdobePlugin()
        // The engine binding connects the plugin's channels to this messenger; the activity
        // binding comes second.
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))

        // listOf(null) is the reply of a call that has no return value.
        assertEquals(listOf(null), call("initAdobe", "launch-env-1", "shop://assurance?session=7", true, "Environment.Prod"))
        assertEquals("launch-env-1", Z_2.getConfigurationId())
        // initAdobe must register exactly eight extensions; adding or dropping one breaks this
        // count.
        assertEquals(8, Z_2.getExtensions().size)
        assertEquals("shop://assurance?session=7", d_2.getSessionUrl())

        assertEquals(listOf(null), call("registerDevice", "guid-1", "push-token"))
        assertEquals(listOf(null), call("trackNotificationClick", "m1", "d1"))
        // Calls are recorded in the order made, and the click ids appear under the keys _mId and
        // _dId.
        assertEquals(listOf("register guid-1 push-token", "click {_mId=m1, _dId=d1}"), e_2.getCalls())
        // No identity service: the visitor id is empty.
        assertEquals(listOf(""), call("getExperienceCloudId"))
        // Starting the activity must switch on what isLifecycleRunning reports.
        plugin.onActivityStarted(activity)
        assertTrue(Z_2.isLifecycleRunning())
    }

    @Test
    fun theVisitorIdIsAnsweredWithNoActivityAttached() {
        AdobePlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))

        assertEquals(listOf(""), call("getExperienceCloudId"))
    }

    @Test
    fun propositionsAreAskedForScopesAndMergedByKey() {
        AdobePlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
        // An empty scope list is rejected: the reply is an error whose first two items are the
        // exception's class name and its text.
        val empty = call("getPropositions", emptyList<String>())
        assertEquals(listOf("Exception", "java.lang.Exception: Adobe decisionScopes are empty"), empty.take(2))
        // A single scope answers with the text "{}".
        assertEquals(listOf("{}"), call("getPropositions", listOf("home-banner")))
        // A three-item reply is an error list, not a one-element result.
        assertEquals(3, call("updatePropositions", listOf("home-banner")).size)

        var merged: Result<String>? = null
        val offerA = Offer("""{"banners":[{"id":"a1"},{"id":"a2"}],"title":"x"}""")
        val offerB = Offer("""{"banners":[{"id":"b1"}]}""")
        // Of three requested scopes only two answer. offerA gives two banners, the empty offer
        // none and offerB one, so the merged result holds 3 banners, with scope-b's last.
        PropositionsCallback({ merged = it }, listOf("scope-a", "scope-b", "scope-c"))
            .a(mapOf(c_2("scope-a") to n_2(listOf(offerA, Offer("{}"))), c_2("scope-b") to n_2(listOf(offerB))))
        val banners = JSONObject(merged!!.getOrThrow()).getJSONArray("banners")
        assertEquals(3, banners.length())
        // Each merged banner carries the decisionScope it came from.
        assertEquals("scope-b", banners.getJSONObject(2).getString("decisionScope"))
        // Merging marks the contributing offer as displayed.
        assertTrue(offerA.isDisplayed())

        // An offer whose content isn't JSON turns the whole merged result into a failure.
        PropositionsCallback({ merged = it }, listOf("scope-a")).a(mapOf(c_2("scope-a") to n_2(listOf(Offer("not json")))))
        assertTrue(merged!!.isFailure)
    }
}
