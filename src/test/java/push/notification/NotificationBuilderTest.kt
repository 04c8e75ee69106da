/*
 * Builds one rich push through NotificationBuilder and checks the Notification that comes out.
 * HTML in the title and message is reduced to text, a channel that does not exist gives way to the
 * default one, the large icon is downloaded from the add-on features' URL, and each action item
 * becomes a button. A local web server serves a small PNG made at test time for the icon. The
 * buttons' PendingIntents are opened through their shadows to read the intents they carry.
 */
package push.notification

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import app.action.ActionItem
import com.moengage.pushbase.activities.PushClickDialogTracker
import com.moengage.pushbase.activities.PushTracker
import config.MetaConfig
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import initialization.InitConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payload.NotificationPayload
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class NotificationBuilderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * An 8 by 8 bitmap compressed to PNG; the quality value 100 is ignored for PNG, which is
     * lossless.
     */
    private fun png(): Buffer {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return Buffer().write(out.toByteArray())
    }

    @Test
    fun richPushIsBuiltWithParsedTextLargeIconAndItsActionButtons() {
        // The one queued response answers the one icon request, and it is queued before the server
        // starts.
        server.enqueue(MockResponse().setBody(png()))
        server.start()
        val sdkInstance = SdkInstance(InstanceMeta("push-1", true), InitConfig("push-1"), RemoteConfig.defaultConfig())
        sdkInstance.initConfig.push.meta = MetaConfig(android.R.drawable.stat_notify_chat, -1, -1, true)
        // The Bundle carries the campaign id that later appears in the action intents, and the
        // last AddOnFeatures value is the icon URL the server sees requested.
        val payload = NotificationPayload(
            Bundle().apply { putString("gcm_campaign_id", "cmp-7") },
            "no_such_channel",
            NotificationPayload.Text("<b>Sale</b> today", "Up to <i>40%</i> off", ""),
            null,
            listOf(
                ActionItem("Buy", "a1", JSONObject().put("name", "navigate").put("value", "shop://deals")),
                ActionItem("Later", "a2", JSONObject().put("name", "remindLater"))
            ),
            NotificationPayload.AddOnFeatures(-1L, true, false, server.url("/icon.png").toString())
        )

        val notification = NotificationBuilder(context, sdkInstance, payload).buildNotification().build()

        // The channel the push names does not exist, so the default one is used.
        assertEquals("moe_default_channel", notification.channelId)
        assertEquals("Sale today", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Up to 40% off", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNotNull(notification.getLargeIcon())
        assertEquals("/icon.png", server.takeRequest().path)

        assertEquals(listOf("Buy", "Later"), notification.actions.map { it.title.toString() })
        val buy = shadowOf(notification.actions[0].actionIntent).savedIntent
        assertEquals(PushTracker::class.java.name, buy.component!!.className)
        // The Buy button's intent carries its action id, the push's campaign id, and the action
        // JSON wrapped in an actions array.
        assertEquals("a1", buy.getStringExtra("moe_action_id"))
        assertEquals("cmp-7", buy.getStringExtra("gcm_campaign_id"))
        assertEquals(
            "shop://deals",
            JSONObject(buy.getStringExtra("moe_action")!!).getJSONArray("actions").getJSONObject(0).getString("value")
        )
        val later = shadowOf(notification.actions[1].actionIntent).savedIntent
        // The remindLater action opens a different tracker activity from the one navigate opens.
        assertEquals(PushClickDialogTracker::class.java.name, later.component!!.className)
    }
}
