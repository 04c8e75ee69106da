/*
 * Computes timer and progress-bar state for timer-style rich push notifications, and schedules and
 * cancels the exact alarms that drive them. buildProgressProperties turns the template's timer
 * duration and expiry into a remaining time. applyProgressUpdate then fills in the progress
 * parameters: it restores them from the payload bundle on a re-notify, or computes them from
 * elapsed time. setUpTimerAndProgressComponents sets the notification timeout, schedules the
 * expiry and progress alarms, and updates the notification expiry. Both alarms target
 * MoERichPushReceiver, told apart by their action and by alarm ids kept in the payload bundle. The
 * cancel methods rebuild matching intents from those ids.
 */
package app.richpush

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.getSystemService
import app.action.MetaData
import app.action.TemplateMeta
import com.moengage.pushbase.internal.PushBaseHelper
import com.moengage.richnotification.internal.MoERichPushReceiver
import core.SdkInstance
import logger.Logger2
import push.notification.JsonSerializer
import push.notification.PushUtils
import utils.TimeUtils
import wear.notification.ProgressProperties
import wear.notification.Template
import wear.notification.TimerProperties
import wear.notification.TimerTemplate

internal object RichPushTimerUtils {

    /**
     * Acts only for a TimerTemplate whose collapsed and expanded types pass
     * isTimerWithProgressbarTemplate, and only when the remaining time is known. It mutates and
     * returns the same ProgressProperties object.
     */
    fun applyProgressUpdate(
        progressProperties: ProgressProperties,
        template: Template, metaData: MetaData, sdkInstance: SdkInstance
    ): ProgressProperties {
        if (template is TimerTemplate) {
            val templateEvaluator = TemplateEvaluator(sdkInstance.logger)
            val collapsedTemplateName = template.collapsedTemplate?.type
            val expandedTemplateName = template.expandedTemplate?.type
            if (templateEvaluator.isTimerWithProgressbarTemplate(collapsedTemplateName, expandedTemplateName)) {
                // -1 is the no-timer value: buildProgressProperties uses it for non-timer
                // templates, and calculateAlarmDelay returns it for out-of-range timers.
                if (progressProperties.getRemainingTimeMillis() > -1L) {
                    // On a re-notify, the parameters stored by buildProgressPendingIntent are
                    // reused unless the "moe_n_r_s" marker equals "moe_source_r_l_s". In that case
                    // they are recomputed from elapsed time, and the marker is removed, so a later
                    // re-notify takes the restore branch again.
                    if (metaData.getPayload().getBundle().getBoolean("moe_re_notify")
                        && !metaData.getPayload().getBundle().getString("moe_n_r_s", "")
                            .equals("moe_source_r_l_s")
                    ) {
                        // The bundle values were already advanced by one step when the previous
                        // progress alarm was built, so they describe the update being shown now.
                        progressProperties.setProgressUpdateParameters(
                            metaData.getPayload().getBundle().getLong("progress_update_interval"),
                            metaData.getPayload().getBundle().getInt("progress_increment_value"),
                            metaData.getPayload().getBundle().getInt("current_progress_value"),
                            metaData.getPayload().getBundle().getInt("max_progress_updates_count"),
                            metaData.getPayload().getBundle().getInt("current_progress_updates_count")
                        )
                    } else {
                        setProgressUpdateProperties(progressProperties, sdkInstance)
                        metaData.getPayload().getBundle().remove("moe_n_r_s")
                    }
                }
            }
        }
        return progressProperties
    }

    /**
     * Both ids come from the bundle via getInt, which yields 0 when a key is absent, so a bundle
     * without ids cancels with request code 0.
     */
    fun cancelAlarms(context: Context, bundle: Bundle, sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "RichPush_5.1.0_RichPushTimerUtils cancelAlarmIfAny(): " }
        cancelTimerAlarm(context, bundle, sdkInstance)
        cancelProgressAlarm(context, bundle, sdkInstance)
    }

    fun cancelProgressAlarm(context: Context, bundle: Bundle, sdkInstance: SdkInstance) {
        val progressAlarmId = bundle.getInt("progressAlarmId")
        sdkInstance.logger.log {
            "RichPush_5.1.0_RichPushTimerUtils cancelProgressAlarmIfAny(): progressAlarmId: $progressAlarmId"
        }
        // AlarmManager.cancel matches on request code and intent identity (receiver class and
        // action); extras do not take part. The receiver and action here must therefore stay the
        // same as in buildProgressPendingIntent.
        val intent = Intent(context, MoERichPushReceiver::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("gcm_campaign_id", bundle.getString("gcm_campaign_id"))
        intent.putExtra("displayName", bundle.getString("displayName"))
        intent.putExtra("progressAlarmId", progressAlarmId)
        intent.putExtra("moe_app_id", bundle.getString("moe_app_id"))
        intent.action = "action_progress_update"
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(
            PushUtils.getPendingIntent(
                context,
                progressAlarmId,
                intent
            )
        )
    }

    fun cancelTimerAlarm(context: Context, bundle: Bundle, sdkInstance: SdkInstance) {
        val timerAlarmId = bundle.getInt("timerAlarmId")
        sdkInstance.logger.log {
            "RichPush_5.1.0_RichPushTimerUtils cancelTimerAlarmIfAny(): timerAlarmId: $timerAlarmId"
        }
        // Must keep the receiver and action used by buildTimerPendingIntent, or the scheduled
        // expiry alarm will not match and will still fire.
        val intent = Intent(context, MoERichPushReceiver::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("timerAlarmId", bundle.getInt("timerAlarmId"))
        intent.putExtra("displayName", bundle.getString("displayName"))
        intent.putExtra("gcm_campaign_id", bundle.getString("gcm_campaign_id"))
        intent.putExtra("moe_app_id", bundle.getString("moe_app_id"))
        intent.action = "action_timer_on_expiry"
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(PushUtils.getPendingIntent(context, timerAlarmId, intent))
    }

    /**
     * Writes a TemplateMeta for the template name into the payload under "moe_template_meta", with
     * both -1 values passed as they stand. It then asks the push base controller to dismiss the
     * notification described by that payload. The caller's bundle is changed.
     */
    fun dismissNotificationOnTimerExpiry(
        context: Context,
        payload: Bundle,
        templateName: String,
        notificationTag: String,
        sdkInstance: SdkInstance
    ) {
        sdkInstance.logger.log {
            "RichPush_5.1.0_RichPushTimerUtils dismissNotificationOnTimerExpiry(): Dismiss Notification on Timer Expiry"
        }
        payload.putString(
            "moe_template_meta",
            JsonSerializer.serialize(TemplateMeta(templateName, -1, -1))
        )
        PushBaseHelper.getController().dismissNotification(context, payload, sdkInstance)
    }

    /**
     * A first display gets a new random id. A re-notify reuses the id stored in the bundle, so the
     * redisplay's alarm keeps the request code that cancelProgressAlarm reads back.
     */
    fun getProgressAlarmId(metaData: MetaData): Int {
        return if (!metaData.getPayload().getBundle().getBoolean("moe_re_notify")) {
            PushUtils.getRandomNumber()
        } else {
            metaData.getPayload().getBundle().getInt("progressAlarmId")
        }
    }

    /**
     * Writes the next step into the payload bundle, not the intent: progress 40 with increment 10
     * and update count 4 is stored as progress 50 and count 5. applyProgressUpdate reads these
     * values back on a re-notify.
     */
    fun buildProgressPendingIntent(
        context: Context, metaData: MetaData,
        template: TimerTemplate,
        progressProperties: ProgressProperties
    ): PendingIntent {
        val intent = Intent(context, MoERichPushReceiver::class.java)
        val bundle = metaData.getPayload().getBundle()
        bundle.putString(
            "displayName",
            template.templateName
        )
        bundle.putInt(
            "current_progress_value",
            progressProperties.getCurrentProgress() + progressProperties.getProgressIncrementValue()
        )
        bundle.putInt("progress_increment_value", progressProperties.getProgressIncrementValue())
        bundle.putLong("progress_update_interval", progressProperties.getUpdateInterval())
        bundle.putInt("max_progress_updates_count", progressProperties.getMaxUpdatesCount())
        bundle.putInt("current_progress_updates_count", progressProperties.getCurrentUpdatesCount() + 1)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("gcm_campaign_id", metaData.getPayload().getCampaignId())
        intent.putExtra(
            "displayName",
            template.templateName
        )
        intent.putExtra("progressAlarmId", progressProperties.getProgressAlarmId())
        intent.putExtra(
            "moe_app_id",
            metaData.getPayload().getBundle().getString("moe_app_id")
        )
        intent.action = "action_progress_update"
        // The progress alarm id is the request code; cancelProgressAlarm must use the same id to
        // remove this alarm.
        return PushUtils.getPendingIntent(
            context, progressProperties.getProgressAlarmId(),
            intent
        )
    }

    /**
     * duration and endTime are in seconds, with endTime on the same clock as
     * TimeUtils.currentMillis(). Durations outside 900..43200 (15 minutes to 12 hours), or an
     * expiry no more than 5 s away, give -1. Otherwise the result is the smaller of the duration
     * and the time left, in ms. Example: duration 1800 with endTime 600 s ahead gives min(600000,
     * 1800000) = 600000.
     */
    fun calculateAlarmDelay(duration: Long, endTime: Long): Long {
        var alarmDelay = -1L
        if (duration in 900..43200) {
            val durationInMillis = duration * 1000
            val expiryTimeMillis = endTime * 1000 - TimeUtils.currentMillis()
            if (expiryTimeMillis > 5000) {
                alarmDelay = if (expiryTimeMillis < durationInMillis) expiryTimeMillis else durationInMillis
            }
        }

        return alarmDelay
    }

    /**
     * Non-timer templates get a remaining time of -1 and TimerProperties(-1, -1), which every
     * later step treats as no timer.
     */
    fun buildProgressProperties(
        template: Template
    ): ProgressProperties {
        val progressProperties: ProgressProperties = if (template is TimerTemplate) {
            ProgressProperties(
                calculateAlarmDelay(
                    template.timerProperties.duration,
                    template.timerProperties.expiry
                ), template.timerProperties
            )
        } else {
            ProgressProperties(-1L, TimerProperties(-1, -1))
        }

        return progressProperties
    }

    /**
     * Same rule as getProgressAlarmId: a random id on first display, and the stored "timerAlarmId"
     * on a re-notify.
     */
    fun getTimerAlarmId(metaData: MetaData): Int {
        return if (!metaData.getPayload().getBundle().getBoolean("moe_re_notify")) {
            PushUtils.getRandomNumber()
        } else {
            metaData.getPayload().getBundle().getInt("timerAlarmId")
        }
    }

    /**
     * Also records the template name in the payload bundle. The timer alarm id is both the extra
     * and the request code, matching what cancelTimerAlarm rebuilds.
     */
    fun buildTimerPendingIntent(
        context: Context, metaData: MetaData, template: TimerTemplate,
        progressProperties: ProgressProperties
    ): PendingIntent {
        val intent = Intent(context, MoERichPushReceiver::class.java)
        metaData.getPayload().getBundle().putString(
            "displayName",
            template.templateName
        )

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("timerAlarmId", progressProperties.getTimerAlarmId())
        // The expiry cancels the progress alarm too (IntentActionHandler.handleTimerExpiryAction).
        intent.putExtra("progressAlarmId", progressProperties.getProgressAlarmId())
        intent.putExtra(
            "displayName",
            template.templateName
        )
        intent.putExtra("gcm_campaign_id", metaData.getPayload().getCampaignId())
        intent.putExtra(
            "moe_app_id",
            metaData.getPayload().getBundle().getString("moe_app_id")
        )
        intent.action = "action_timer_on_expiry"
        return PushUtils.getPendingIntent(context, progressProperties.getTimerAlarmId(), intent)
    }

    /***
     * Checks whether exact alarms are allowed for the app or not.
     * If the Android version is less than 12, no permission is needed to set exact alarms and this function returns true.
     *
     * @param context {@link Context}
     * @return true if exact alarms can be scheduled
     */
    private fun hasScheduleExactPermission(context: Context): Boolean {
        val hasExactAlarmPermission: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService<AlarmManager>()
            // A missing AlarmManager counts as no permission.
            alarmManager?.canScheduleExactAlarms() ?: false
        } else {
            true
        }
        Logger2.log {
            "RichPush_5.1.0_RichPushTimerUtils hasScheduleExactPermission() : $hasExactAlarmPermission"
        }
        return hasExactAlarmPermission
    }

    @SuppressLint("MissingPermission")
    private fun scheduleProgressAlarm(
        context: Context,
        template: Template,
        metaData: MetaData,
        progressProperties: ProgressProperties
    ) {
        val timerTemplate = template as TimerTemplate
        // Without exact-alarm permission, no progress update is scheduled and the method returns
        // silently.
        if (!hasScheduleExactPermission(context)) return
        val pendingIntent = buildProgressPendingIntent(
            context, metaData, timerTemplate,
            progressProperties
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Fires one update interval from now, in wall-clock time, and can wake the device.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            TimeUtils.currentMillis() + progressProperties.getUpdateInterval(),
            pendingIntent
        )
    }

    /**
     * Sets the progress parameters from elapsed time. If the total duration is outside 900..43200
     * s, the parameters are left unchanged and only a log line is written.
     */
    fun setProgressUpdateProperties(
        progressProperties: ProgressProperties,
        sdkInstance: SdkInstance
    ): ProgressProperties {
        /**
         * intervalInSeconds = totalDuration / maxUpdatesCount
         * currentProgress = ((totalDuration - remainingDuration)/intervalInSeconds) * progressIncrementValue
         * for totalDuration >= 900L && totalDuration <= 1800L, maxUpdatesCount=10, progressIncrementValue=10
         * for totalDuration > 1800L && totalDuration <= 43200L, maxUpdatesCount=25, progressIncrementValue=4
         */

        val totalDuration = progressProperties.getTimerProperties().duration
        // Integer division drops the sub-second part, so 899999 ms becomes 899 s.
        val remainingDuration = progressProperties.getRemainingTimeMillis() / 1000
        val timePassedSeconds = totalDuration - remainingDuration
        var maxUpdatesCount: Int
        var progressIncrementValue: Int

        when (totalDuration) {
            in 900L..1800L -> { // 15 to 30 minutes
                progressIncrementValue = 10
                maxUpdatesCount = progressIncrementValue
            }

            in 1801..43200 -> { // above 30mins to 12 hours
                progressIncrementValue = 4
                maxUpdatesCount = 25
            }

            else -> {
                sdkInstance.logger.log {
                    "setProgressUpdateProperties() : total Duration  left is in notin the range of 15 minutes to 12 hours."
                }
                maxUpdatesCount = -1
                progressIncrementValue = -1
            }
        }

        if (maxUpdatesCount != -1 && progressIncrementValue != -1) {
            // Example: total 1800 s with 900 s remaining gives a 180 s interval and progress
            // 900/180*10 = 50 after 5 updates. Total 3600 s with 2000 s remaining gives a 144 s
            // interval and progress 1600/144*4 = 11*4 = 44, since the division truncates.
            val intervalInSeconds = totalDuration / maxUpdatesCount
            val currentProgress = (timePassedSeconds.div(intervalInSeconds) * progressIncrementValue).toInt()


            // The updates made so far: the progress over the increment of each update.
            progressProperties.setProgressUpdateParameters(
                intervalInSeconds * 1000, progressIncrementValue, currentProgress,
                maxUpdatesCount,
                currentProgress / progressIncrementValue
            )
        }
        sdkInstance.logger.log { "setProgressUpdateProperties() : $progressProperties" }
        return progressProperties
    }

    /**
     * expiryTriggerInMillis is an absolute wall-clock time, not a delay. Without exact-alarm
     * permission the method returns without scheduling anything.
     */
    @SuppressLint("MissingPermission")
    fun setTimerExpiryAlarm(
        context: Context,
        template: Template,
        metaData: MetaData,
        progressProperties: ProgressProperties, expiryTriggerInMillis: Long
    ) {
        val timerTemplate = template as TimerTemplate
        if (!hasScheduleExactPermission(context)) return
        val pendingIntent =
            buildTimerPendingIntent(context, metaData, timerTemplate, progressProperties)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            expiryTriggerInMillis, pendingIntent
        )
        Logger2.log { "setTimerExpiryAlarm() : progressProperties: $progressProperties" }
    }

    /**
     * The builder's style and timeout are set before the -1 check, so they apply even when no
     * alarms follow. The expiry alarm and the notification expiry share one computed trigger time.
     */
    fun setUpTimerAndProgressComponents(
        context: Context, template: Template,
        metaData: MetaData, sdkInstance: SdkInstance, progressProperties: ProgressProperties
    ) {

        applyProgressToNotification(
            metaData.getNotificationBuilder(),
            progressProperties
        )
        // With no remaining time, no alarm is set and the notification expiry is not updated.
        if (progressProperties.getRemainingTimeMillis() == -1L) {
            sdkInstance.logger.log {
                "RichPush_5.1.0_RichPushTimerUtils setUpTimerAndProgressComponents(): endTime is -1"
            }
            return
        }
        val expiryTriggerInMillis = TimeUtils.currentMillis() + progressProperties.getRemainingTimeMillis()
        setUpTimerComponentsIfRequired(
            context, template, metaData,
            progressProperties, expiryTriggerInMillis
        )
        setupProgressbarComponentsIfRequired(
            context, template, metaData,
            progressProperties, sdkInstance
        )
        PushBaseHelper.getController().updateNotificationExpiry(
            context, sdkInstance,
            metaData.getPayload(), expiryTriggerInMillis
        )
    }

    /**
     * The expiry alarm is set only on first display; a re-notify does not schedule it again.
     */
    private fun setUpTimerComponentsIfRequired(
        context: Context, template: Template, metaData: MetaData,
        progressProperties: ProgressProperties, expiryTriggerInMillis: Long
    ) {
        Logger2.log {
            "RichPush_5.1.0_RichPushTimerUtils: setUpTimerComponentsIfRequired(): " +
                    "alarmId: ${progressProperties.getTimerAlarmId()}, " +
                    "triggerInMillis: ${progressProperties.getRemainingTimeMillis()}"
        }
        if (!metaData.getPayload().getBundle().getBoolean("moe_re_notify")) {
            setTimerExpiryAlarm(
                context, template, metaData, progressProperties, expiryTriggerInMillis
            )
        }
    }

    /**
     * Returns early for templates that are not timer-with-progressbar, so plain timers get only
     * the expiry alarm.
     */
    private fun setupProgressbarComponentsIfRequired(
        context: Context, template: Template, metaData: MetaData,
        progressProperties: ProgressProperties, sdkInstance: SdkInstance
    ) {
        val templateEvaluator = TemplateEvaluator(sdkInstance.logger)
        val collapsedTemplateName = template.collapsedTemplate?.type
        val expandedTemplateName = template.expandedTemplate?.type
        if (!templateEvaluator.isTimerWithProgressbarTemplate(collapsedTemplateName, expandedTemplateName))
            return

        // On the last step the interval becomes the remaining time, so the final update lands at
        // expiry rather than a full interval later. Example: with max 10 and count 9, the interval
        // becomes the remaining milliseconds.
        if (progressProperties.getCurrentUpdatesCount() == progressProperties.getMaxUpdatesCount() - 1) {
            progressProperties.setUpdateInterval(progressProperties.getRemainingTimeMillis())
        }
        Logger2.log {
            "RichPush_5.1.0_RichPushTimerUtils setupProgressbarComponentsIfRequired(): progressProperties: $progressProperties"
        }

        scheduleProgressAlarm(context, template, metaData, progressProperties)
    }

    /**
     * Clears any custom content views on the builder. setTimeoutAfter takes milliseconds, so the
     * system removes the notification once the remaining time has passed.
     */
    fun applyProgressToNotification(
        notificationBuilder: NotificationCompat.Builder,
        progressProperties: ProgressProperties
    ) {
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(null)
            .setCustomBigContentView(null)
            .setTimeoutAfter(progressProperties.getRemainingTimeMillis())
    }

}
