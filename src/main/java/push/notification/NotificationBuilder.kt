/*
 * Turns a NotificationPayload into a NotificationCompat.Builder. The title, summary and sub text
 * are resolved once, when the object is constructed. buildNotification settles the channel id
 * first, then applies text, icons, color, a big-text style and action buttons. addBigPictureStyle,
 * addAutoDismiss and addDeleteAndContentIntents take that builder and add to it afterwards.
 * Calling addBigPictureStyle after buildNotification replaces the big-text style, because a
 * builder holds one style.
 */
package push.notification

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import com.moengage.pushbase.internal.MoEPushWorker
import core.SdkInstance
import org.json.JSONArray
import org.json.JSONObject
import payload.NotificationPayload
import app.action.NotificationText
import utils.DefaultValues
import utils.TimeUtils

internal class NotificationBuilder(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val notificationPayload: NotificationPayload
) {

    /**
     * Computed in the initializer, so HTML parsing happens once per builder object and
     * buildNotification and addBigPictureStyle reuse the same text.
     */
    private val text: NotificationText = createNotificationText()

    fun buildNotification(): NotificationCompat.Builder {
        // Must run before the builder is created, because it may overwrite
        // notificationPayload.channelId, which is read on the next line.
        addDefaultChannel()

        val notificationBuilder = NotificationCompat.Builder(context, notificationPayload.channelId)
        notificationBuilder.setContentTitle(text.title).setContentText(text.summary)

        if (text.subText.isNotBlank())
            notificationBuilder.setSubText(text.subText)

        //Icons
        setSmallIcon(notificationBuilder)
        setLargeIcon(notificationBuilder)

        // A value of -1 means no color is configured. Any other value is passed to getColor, so it
        // is treated as a color resource id, not a raw ARGB value.
        val colorInt = sdkInstance.initConfig.push.meta.notificationColor

        if (colorInt != -1)
            notificationBuilder.setColor(context.resources.getColor(colorInt))

        // The expanded view repeats the collapsed title and summary. The sub text becomes the
        // summary line only when it is not blank.
        val bigTextStyle =
                NotificationCompat.BigTextStyle().setBigContentTitle(
                        text.title
                ).bigText(text.summary)

        if (text.subText.isNotBlank())
            bigTextStyle.setSummaryText(text.subText)

        notificationBuilder.setStyle(bigTextStyle)

        addActionButtons(notificationBuilder)
        return notificationBuilder
    }

    private fun addDefaultChannel() {
        createDefaultChannel()
    }

    fun addBigPictureStyle(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        // Without an image URL the builder is returned untouched and keeps whatever style
        // buildNotification set.
        val imageUrl = notificationPayload.imageUrl ?: return builder
        var bitmap = DefaultValues.downloadImageBitmap(imageUrl)

        // Only on API 30 and below is the image scaled. If scaling yields null, the builder is
        // returned unchanged rather than showing an empty big picture.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            bitmap = PushUtils.scaleBigImage(context, bitmap) ?: return builder
        }
        val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(bitmap)
        bigPictureStyle.setBigContentTitle(text.title)
            .setSummaryText(text.summary)
        builder.setStyle(bigPictureStyle)
        return builder
    }

    /**
     * Wraps one action in a list, e.g. {"name":"x"} becomes {"actions":[{"name":"x"}]}.
     */
    private fun buildActionsJson(actionJson: JSONObject): JSONObject {
        val actions = JSONArray()
        actions.put(actionJson)
        val pushPayloadJson = JSONObject()
        pushPayloadJson.put("actions", actions)
        return pushPayloadJson
    }

    /**
     * Adds action buttons to the Notification.
     *
     * @param notificationBuilder The Notification to add action buttons to.
     */
    private fun addActionButtons(notificationBuilder: NotificationCompat.Builder) {
        if(notificationPayload.actionButtons.isEmpty()) return
        try {
            sdkInstance.logger.log { "$tag addActionButtonToNotification() : Adding action buttons" }
            for (i in 0 until notificationPayload.actionButtons.size) {
                val actionItem = notificationPayload.actionButtons[i]
                // Buttons without an action JSON are skipped, and the remaining buttons are still
                // processed.
                val actionJson = actionItem.action ?: continue
                var actionIntent: Intent
                // getString throws when "name" is missing. The outer catch then stops the loop, so
                // buttons already added stay and later ones are dropped.
                if("remindLater" == actionJson.getString("name")) {

                    actionIntent = PushUtils.remindLaterIntent(context, notificationPayload.payload)
                } else {
                    actionIntent = PushUtils.actionButtonIntent(context, notificationPayload.payload)
                }

                actionIntent.putExtra("moe_action_id", actionItem.actionId)
                actionIntent.putExtra("moe_action", buildActionsJson(actionItem.action).toString())
                // A fresh request code per button keeps each PendingIntent distinct, since
                // PendingIntents whose intents differ only in extras would otherwise match and
                // share extras.
                val pendingIntent = DefaultValues.getPendingIntentActivity(context, DefaultValues.getUniqueNumber(), actionIntent)

                // Icon 0 means the action is added without an icon.
                notificationBuilder.addAction(
                    NotificationCompat.Action(0, actionItem.title, pendingIntent)
                )
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag addActionButtonToNotification() : " }
        }
    }

    /**
        Sets a timeout so that the notification is removed at the dismiss time.
    */
    fun addAutoDismiss(notificationBuilder: NotificationCompat.Builder) {
        // -1 means no auto dismiss was requested.
        if (notificationPayload.addOnFeatures.autoDismissTime == -1L)
            return
        sdkInstance.logger.log { "$tag addAutoDismissIfAny() : Dismiss time: ${notificationPayload.addOnFeatures.autoDismissTime}" }

        // autoDismissTime is in epoch seconds, so it is converted to milliseconds and the current
        // time is subtracted. For example, 1,000,100 s minus now 1,000,000,000 ms gives a timeout
        // of 100,000 ms.
        notificationBuilder.setTimeoutAfter(notificationPayload.addOnFeatures.autoDismissTime * 1000 - TimeUtils.currentMillis())
    }

    /**
     * Set the intents that will be fired when the user dismisses or clicks the notification.
     *
     * @param builder
     */
    fun addDeleteAndContentIntents(builder: NotificationCompat.Builder, actionIntent: Intent) {
        // Swiping the notification away sends the full payload to MoEPushWorker as a service
        // intent with the cleared action.
        val intent1 = Intent(context, MoEPushWorker::class.java)
        intent1.putExtras(notificationPayload.payload)
        intent1.action = "ACTION_NOTIFICATION_CLEARED"
        val requestCode = DefaultValues.getUniqueNumber() or 0x1F5
        val pendingIntent = DefaultValues.getPendingIntentService(
                context, requestCode, intent1
        )
        builder.setDeleteIntent(pendingIntent)

        // A tap launches the caller-supplied actionIntent as an activity, under its own request
        // code.
        val pendingIntentFireActionOnContentClick =
                DefaultValues.getPendingIntentActivity(context, DefaultValues.getUniqueNumber(), actionIntent)
        builder.setContentIntent(pendingIntentFireActionOnContentClick)
    }

    /**
     * Creates the title, summary and sub text shown in the notification.
     */
    private fun createNotificationText(): NotificationText {
        val notificationText: NotificationText
        // HTML is parsed for rich pushes and for payloads flagged as having HTML. Otherwise the
        // strings are used as given.
        if (notificationPayload.addOnFeatures.isRichPush || notificationPayload.addOnFeatures.hasHtmlContent) {
            // parse the title summary and subText as HTML
            var title = HtmlCompat.fromHtml(notificationPayload.text.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
            var summary = HtmlCompat.fromHtml(notificationPayload.text.summary, HtmlCompat.FROM_HTML_MODE_COMPACT)

            var subText: CharSequence = ""
            val subTextStr = notificationPayload.text.subText
            // A null or blank sub text stays an empty string instead of being parsed.
            if (!subTextStr.isNullOrBlank()) {
                subText = HtmlCompat.fromHtml(notificationPayload.text.subText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            notificationText = NotificationText(title, summary, subText)
        } else {
            val title = notificationPayload.text.title
            val summary = notificationPayload.text.summary
            val subText = notificationPayload.text.subText
            notificationText = NotificationText(title, summary, subText)
        }
        return notificationText
    }

    /**
     * set the large icon
     *
     * @param builder notification builder
     */
    private fun setLargeIcon(
        builder: NotificationCompat.Builder
    ) {
        // When large icons are disabled in the config, nothing is set, even if the payload carries
        // an icon URL.
        if (!sdkInstance.initConfig.push.meta.isLargeIconDisplayEnabled) {
            return
        }
        try {
            var bitmap: Bitmap? = null
            if (notificationPayload.addOnFeatures.largeIconUrl.isNotBlank()) {
                // Only rich pushes ask BitmapLoader to use the memory cache.
                val cacheType = if (notificationPayload.addOnFeatures.isRichPush)
                    CacheType.MEMORY
                else {
                    CacheType.NONE
                }
                bitmap = BitmapLoader(sdkInstance).loadBitmap(
                    notificationPayload.addOnFeatures.largeIconUrl, cacheType
                )
            }
            // Falls back to the configured drawable when the URL is blank or loading returned
            // null. -1 means no fallback resource is configured.
            if (bitmap == null && sdkInstance.initConfig.push.meta.largeIcon != -1) {
                bitmap =
                    BitmapFactory.decodeResource(context.resources, sdkInstance.initConfig.push.meta.largeIcon, null)
            }
            // With neither source available, the notification simply has no large icon.
            if (bitmap != null) builder.setLargeIcon(bitmap)
        } catch (e: Throwable) {
            // Failures are logged and the notification is still built without a large icon.
            sdkInstance.logger.log(1, e) { "$tag setNotificationLargeIcon(): Setting Large Icon Failed." }
        }
    }

    /**
     * Set the small icon
     *
     * @param builder notification builder
     */
    private fun setSmallIcon(builder: NotificationCompat.Builder) {
        val smallIcon = sdkInstance.initConfig.push.meta.smallIcon
        // -1 means no small icon is configured, and the builder is left without one.
        if (smallIcon != -1) builder.setSmallIcon(smallIcon)
    }

    private fun createDefaultChannel() {
        // An existing channel id is kept. Otherwise the payload's id is replaced with
        // "moe_default_channel".
        if(PushUtils.channelExists(context, notificationPayload.channelId))
            return
        notificationPayload.channelId = "moe_default_channel"
    }

    private val tag = "PushBase_8.3.0_NotificationBuilder"
}
