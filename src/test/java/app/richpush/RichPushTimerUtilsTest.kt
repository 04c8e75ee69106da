/*
 * Tests how rich-push timer notifications turn a template's duration and expiry into progress-bar
 * state, schedule an expiry alarm and a progress-tick alarm through AlarmManager, and remove both
 * again. Each test builds a TimerTemplate with timerTemplate, wraps a Bundle in a
 * NotificationPayload and MetaData, then calls buildProgressProperties, the two alarm-id getters,
 * applyProgressUpdate and setUpTimerAndProgressComponents in that order. The setup step reads the
 * interval, progress and ids that the earlier calls filled in. Robolectric's ShadowAlarmManager
 * records the scheduled PendingIntents, so the tests can find them by intent action and fire them
 * by hand into the receiver.
 */
package app.richpush

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.action.MetaData
import com.moengage.richnotification.internal.MoERichPushReceiver
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import core.internal.SdkInstanceManager
import initialization.InitConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import payload.NotificationPayload
import wear.notification.CollapsedTemplate
import wear.notification.DefaultText
import wear.notification.DismissCta
import wear.notification.ExpandedTemplate
import wear.notification.HeaderStyle
import wear.notification.ProgressProperties
import wear.notification.Template
import wear.notification.TimerProperties
import wear.notification.TimerTemplate

@RunWith(RobolectricTestRunner::class)
class RichPushTimerUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The id "rich-1" is the same one each bundle carries as moe_app_id. The second test registers
     * this instance with SdkInstanceManager before it fires alarms into the receiver.
     */
    private val sdkInstance = SdkInstance(InstanceMeta("rich-1", true), InitConfig("rich-1"), RemoteConfig.defaultConfig())

    /**
     * ShadowAlarmManager keeps its scheduled alarms and the exact-alarm permission in static
     * state. Resetting it after each test keeps one test's alarms out of the next test.
     */
    @After
    fun tearDown() = ShadowAlarmManager.reset()

    /**
     * durationSeconds is the whole timer length, and expiryEpochSeconds is the absolute end time
     * in epoch seconds. The tests pass now / 1000 + 600, so 600 s remain. The other template
     * fields are fixed content that the timer code does not vary.
     */
    private fun timerTemplate(durationSeconds: Long, expiryEpochSeconds: Long) = TimerTemplate(
        Template(
            "timerWithProgressbar",
            DefaultText("Flash sale", "Ends soon", ""),
            emptyArray(),
            CollapsedTemplate("timerWithProgressbar", emptyList()),
            ExpandedTemplate("timerWithProgressbar", emptyList()),
            "#000000",
            true,
            HeaderStyle(null),
            DismissCta("Dismiss")
        ),
        TimerProperties(durationSeconds, expiryEpochSeconds)
    )

    @Test
    fun timerNotificationGetsItsExpiryAndProgressAlarmsAndLosesThemOnCancel() {
        // On recent API levels, exact alarms need permission. Granting it in the shadow lets both
        // alarms be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // now is taken before the template is built, so the expiry is close to now + 600 000 ms.
        // The range checks below leave ±10 s for the time the test itself takes.
        val now = System.currentTimeMillis()
        // A 20-minute timer with 10 minutes left: half the bar is done.
        val template = timerTemplate(1200, now / 1000 + 600)
        // This Bundle is the payload's own bundle, so values the setup step writes into the
        // payload can be read back here afterwards.
        val bundle = Bundle().apply {
            putString("gcm_campaign_id", "cmp-9")
            putString("moe_app_id", "rich-1")
        }
        val payload = NotificationPayload(
            bundle, "timers", NotificationPayload.Text("Flash sale", "Ends soon", ""), null, emptyList(),
            NotificationPayload.AddOnFeatures(-1L, true, false, "")
        )
        val builder = NotificationCompat.Builder(context, "timers")
        val metaData = MetaData(builder, payload)

        // Worked numbers: a 1200 s timer gets 10 updates of 10 each, so one interval is 120 000
        // ms. With 600 s left, 5 intervals have passed, which gives progress 5 × 10 = 50.
        val progress = RichPushTimerUtils.buildProgressProperties(template)
        // Both ids come from the MetaData and must be set before setup. Setup puts them into the
        // alarm intents, as the timerAlarmId extra checked below shows.
        progress.setTimerAlarmId(RichPushTimerUtils.getTimerAlarmId(metaData))
        progress.setProgressAlarmId(RichPushTimerUtils.getProgressAlarmId(metaData))
        RichPushTimerUtils.applyProgressUpdate(progress, template, metaData, sdkInstance)
        assertEquals(120_000L, progress.getUpdateInterval())
        assertEquals(50, progress.getCurrentProgress())

        RichPushTimerUtils.setUpTimerAndProgressComponents(context, template, metaData, sdkInstance, progress)

        val alarmManager = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The alarms are keyed by the action of their saved intent. associateBy keeps the last
        // alarm for each key, and the test expects exactly one alarm per action.
        val alarms = alarmManager.scheduledAlarms.associateBy { shadowOf(it.operation).savedIntent.action }
        val expiry = alarms.getValue("action_timer_on_expiry")
        // The expiry alarm fires at the template's end time, about 600 000 ms from now.
        assertTrue(expiry.triggerAtTime - now in 590_000L..610_000L)
        assertEquals(progress.getTimerAlarmId(), shadowOf(expiry.operation).savedIntent.getIntExtra("timerAlarmId", -1))
        val tick = alarms.getValue("action_progress_update")
        // The first tick comes one interval later: 120 000 ms, within ±10 s.
        assertTrue(tick.triggerAtTime - now in 110_000L..130_000L)
        // The next tick's values are stored ahead in the payload.
        assertEquals(60, bundle.getInt("current_progress_value"))
        assertEquals(6, bundle.getInt("current_progress_updates_count"))
        // The notification's timeout matches the expiry, so the system removes it when the timer
        // ends even without the alarm.
        assertTrue(builder.build().timeoutAfter in 590_000L..610_000L)

        // cancelAlarms finds the alarms by the ids in the bundle it is given. The copy adds the
        // ids without changing the payload's bundle. Afterwards neither alarm is left.
        RichPushTimerUtils.cancelAlarms(
            context,
            Bundle(bundle).apply {
                putInt("timerAlarmId", progress.getTimerAlarmId())
                putInt("progressAlarmId", progress.getProgressAlarmId())
            },
            sdkInstance
        )
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    /**
     * The receiver does its work off the test thread, so the test polls every 50 ms for up to 10
     * s. On timeout the method just returns, and the assertion after it fails.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    @Test
    fun progressTickShowsTheCampaignAgainAndExpiryDismissesItAndCancelsBothAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        SdkInstanceManager.addInstanceIfPossible(sdkInstance)
        val template = timerTemplate(1200, System.currentTimeMillis() / 1000 + 600)
        val bundle = Bundle().apply {
            putString("gcm_campaign_id", "cmp-7")
            putString("moe_app_id", "rich-1")
        }
        val payload = NotificationPayload(
            bundle, "timers", NotificationPayload.Text("Flash sale", "Ends soon", ""), null, emptyList(),
            NotificationPayload.AddOnFeatures(-1L, false, false, "")
        )
        // The title "first" marks the original post, so a later re-post of the campaign can be
        // told apart from it.
        val builder = NotificationCompat.Builder(context, "timers").setContentTitle("first")
        val metaData = MetaData(builder, payload)
        val progress = RichPushTimerUtils.buildProgressProperties(template)
        progress.setTimerAlarmId(RichPushTimerUtils.getTimerAlarmId(metaData))
        progress.setProgressAlarmId(RichPushTimerUtils.getProgressAlarmId(metaData))
        RichPushTimerUtils.applyProgressUpdate(progress, template, metaData, sdkInstance)
        RichPushTimerUtils.setUpTimerAndProgressComponents(context, template, metaData, sdkInstance, progress)
        // The push SDK shows the notification under its campaign id.
        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is posted with tag "cmp-7" and id 5, which the tick later has to reuse.
        notifications.notify("cmp-7", 5, builder.build())
        val alarmManager = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarms = alarmManager.scheduledAlarms.associateBy { shadowOf(it.operation).savedIntent.action }
        val receiver = MoERichPushReceiver()

        // The tick intent is delivered directly, without waiting for the alarm time. The wait ends
        // once the title is no longer "first".
        receiver.onReceive(context, shadowOf(alarms.getValue("action_progress_update").operation).savedIntent)
        waitUntil { notifications.activeNotifications.single().notification.extras.getCharSequence("android.title")?.toString() != "first" }
        val shown = notifications.activeNotifications.single()
        // single() throws if a second notification appears, so the same id 5 shows that the tick
        // replaced the post rather than adding one.
        assertEquals(5, shown.id)
        assertEquals("Flash sale", shown.notification.extras.getCharSequence("android.title").toString())

        // Delivering the expiry intent must both dismiss the notification and cancel the
        // still-scheduled tick and expiry alarms.
        receiver.onReceive(context, shadowOf(alarms.getValue("action_timer_on_expiry").operation).savedIntent)
        waitUntil { notifications.activeNotifications.isEmpty() }
        assertTrue(notifications.activeNotifications.isEmpty())
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    @Test
    fun reNotifiedTimerKeepsItsProgressInterval() {
        // From the clock alone, 600 s left would give progress 50 again. The expected 60 proves
        // the stored values are used instead.
        val template = timerTemplate(1200, System.currentTimeMillis() / 1000 + 600)
        // The values the first notification stored for its next progress tick.
        val bundle = Bundle().apply {
            // With moe_re_notify set, applyProgressUpdate takes the interval and progress from
            // these keys. These are the keys the first test saw written ahead for the next tick.
            putBoolean("moe_re_notify", true)
            putLong("progress_update_interval", 120_000L)
            putInt("progress_increment_value", 10)
            putInt("current_progress_value", 60)
            putInt("max_progress_updates_count", 10)
            putInt("current_progress_updates_count", 6)
        }
        val payload = NotificationPayload(
            bundle, "timers", NotificationPayload.Text("Flash sale", "Ends soon", ""), null, emptyList(),
            NotificationPayload.AddOnFeatures(-1L, true, false, "")
        )
        val progress = RichPushTimerUtils.buildProgressProperties(template)

        RichPushTimerUtils.applyProgressUpdate(progress, template, MetaData(NotificationCompat.Builder(context, "timers"), payload), sdkInstance)

        assertEquals(120_000L, progress.getUpdateInterval())
        assertEquals(60, progress.getCurrentProgress())
    }

    @Test
    fun longTimerCountsTheUpdatesMadeFromTheProgress() {
        // A one-hour timer (25 updates of 4) with 2500 s left: 7 intervals of 144 s have passed.
        val progress = ProgressProperties(2_500_000L, TimerProperties(3600, 0))

        RichPushTimerUtils.setProgressUpdateProperties(progress, sdkInstance)

        assertEquals(28, progress.getCurrentProgress())
        assertEquals(7, progress.getCurrentUpdatesCount())
    }
}
