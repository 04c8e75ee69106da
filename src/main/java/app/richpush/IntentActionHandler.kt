/*
 * Handles two rich-push intent actions off the calling thread. handleAction submits a job to a
 * shared executor, which resolves an SdkInstance from the payload and then queues a task on that
 * instance's task handler. The task dispatches on the action string. A progress update re-posts a
 * notification that is still showing, and otherwise cancels the timer alarms. A timer expiry
 * cancels the alarms and then dismisses the notification. Both paths first load the stored
 * campaign payload by campaign id and stop quietly when the id or the stored payload is missing.
 */
package app.richpush

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.moengage.pushbase.internal.PushBaseHelper
import core.PayloadHelper
import core.Threads
import logger.Logger2
import core.SdkInstance
import push.notification.NotificationUtils
import task.Task

internal class IntentActionHandler(
    private val context: Context,
    private val intentAction: String,
    private val payload: Bundle
) {

    private val logTag = "RichPush_5.1.0_IntentActionHandler"

    fun handleAction() {
        try {
            // The try covers only the submission itself; anything thrown later inside the
            // submitted block runs on the executor thread and is not caught here.
            Threads.executor.submit {
                PayloadHelper.logPayload(payload)
                // No SdkInstance for this payload means there is nothing to do, so the executor
                // job ends without queueing a task.
                val sdkInstance = PushBaseHelper.getController().getSdkInstance(payload)
                    ?: return@submit
                sdkInstance.taskHandler.execute(
                    Task("MOE_RICH_PUSH_INTENT_ACTION_TASK", false) {
                        sdkInstance.logger.log { "$logTag handleAction(): will process $intentAction" }
                        // Any other action string matches no branch, and the task completes
                        // without doing anything.
                        when (intentAction) {
                            "action_progress_update" -> {
                                handleProgressUpdateAction(context, sdkInstance, payload)
                            }
                            "action_timer_on_expiry" -> {
                                handleTimerExpiryAction(context, sdkInstance, payload)
                            }
                        }
                    }
                )
            }
        } catch (e: Throwable) {
            Logger2.log(1, e) { "$logTag handleAction() : " }
        }
    }

    /**
     * Triggered on receipt of the intent with action_progress_update.
     * Refresh the notification to show the updated progress bar value
     */
    private fun handleProgressUpdateAction(context: Context, sdkInstance: SdkInstance, payload: Bundle) {
        sdkInstance.logger.log { "$logTag handleProgressUpdateAction() : will update progress value in the notification" }

        val campaignPayload =
            getCampaignPayload(payload.getString("gcm_campaign_id"), context, sdkInstance)
                ?: return
        val notificationTag = NotificationUtils.getNotificationTag(payload)
        sdkInstance.logger.log {
            "$logTag handleProgressUpdateAction(): Notification Tag: $notificationTag"
        }
        // Without a tag the shown notification cannot be found, so the update is skipped and the
        // alarms are left untouched.
        if (notificationTag.isBlank()) {
            return
        }
        // Picks the first currently shown notification with a matching tag; null means it is no
        // longer on screen.
        val activeNotification = (context.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager).activeNotifications
            .firstOrNull {
                it.tag == notificationTag
         }
        if (activeNotification != null) {
            campaignPayload.putBoolean("moe_re_notify", true)
            PushBaseHelper.getController().reNotify(context, campaignPayload)
            return
        }
        sdkInstance.logger.log {
            "$logTag handleProgressUpdateAction() : Notification Tag: $notificationTag is in dismissed state, " +
                "cancelling the progress update."
        }
        // Once the notification is gone, further progress alarms are cancelled using the incoming
        // intent payload rather than the stored campaign payload.
        RichPushTimerUtils.cancelAlarms(context, payload, sdkInstance)
    }

    /**
     * Triggered on receipt of the intent with action_timer_on_expiry.
     * Dismiss the notification and cancel progress bar update alarm.
     */
    private fun handleTimerExpiryAction(
        context: Context,
        sdkInstance: SdkInstance,
        payload: Bundle
    ) {
        sdkInstance.logger.log { "$logTag handleTimerExpiryAction() : " }
        // A missing template name ends processing before any alarm is cancelled.
        val templateName = payload.getString("displayName")
            ?: return
        val campaignPayload =
            getCampaignPayload(payload.getString("gcm_campaign_id"), context, sdkInstance)
                ?: return
        // Alarms are cancelled before dismissal, and they stay cancelled even if
        // dismissNotification later returns early on a blank tag.
        RichPushTimerUtils.cancelAlarms(context, payload, sdkInstance)
        dismissNotification(context, campaignPayload, templateName, sdkInstance)
    }

    /**
     * Dismisses the notification identified by the payload's notification tag once its timer has expired.
     */
    private fun dismissNotification(
        context: Context,
        payload: Bundle,
        templateName: String,
        sdkInstance: SdkInstance
    ) {
        // Here the tag is read from the stored campaign payload, whereas the progress path reads
        // it from the intent payload.
        val notificationTag = NotificationUtils.getNotificationTag(payload)
        sdkInstance.logger.log { "$logTag dismissNotification() : notificationTag: $notificationTag, templateName: $templateName" }
        if (notificationTag.isBlank()) {
            return
        }
        RichPushTimerUtils.dismissNotificationOnTimerExpiry(
            context,
            payload,
            templateName,
            notificationTag,
            sdkInstance
        )
    }

    private fun getCampaignPayload(campaignId: String?, context: Context, sdkInstance: SdkInstance): Bundle? {
        // A missing campaign id short-circuits to null, so both callers can return early through
        // their elvis checks.
        if (campaignId == null) {
            return null
        }
        return PushBaseHelper.getController().getCampaignPayload(context, sdkInstance, campaignId)
    }
}
