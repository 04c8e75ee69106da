/*
 * Stateless helpers for building a notification. The intents copy the whole push bundle as extras,
 * so the tracker activities get the same payload. Big pictures are only ever shrunk to the screen
 * width. Rich-push alarms use broadcast PendingIntents with random request codes from 0 up to
 * Int.MAX_VALUE - 1.
 */
package push.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.moengage.pushbase.activities.PushClickDialogTracker
import com.moengage.pushbase.activities.PushTracker
import kotlin.random.Random

internal object PushUtils {

    /** Whether a notification channel [channelId] exists. */
    fun channelExists(context: Context, channelId: String?): Boolean {
        // A null or blank id returns false without asking the NotificationManager.
        if (channelId.isNullOrBlank()) return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.getNotificationChannel(channelId) != null
    }

    /** The intent an action button fires: the push's click tracker, with the push payload. */
    fun actionButtonIntent(context: Context, payload: Bundle): Intent =
        Intent(context, PushTracker::class.java).apply {
            putExtras(payload)
            // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TOP
            // closes the activities above an existing tracker in the task instead of stacking
            // another one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

    /** The intent of the "remind later" button: the dialog that asks when. */
    fun remindLaterIntent(context: Context, payload: Bundle): Intent =
        Intent(context, PushClickDialogTracker::class.java).apply {
            putExtras(payload)
            // Combined with NEW_TASK, CLEAR_TASK empties the target task before the dialog starts,
            // so the dialog is the task's only activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

    /**
     * Scales a big picture to the screen width (keeping its ratio); null when there is no
     * picture.
     */
    fun scaleBigImage(context: Context, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val width = context.resources.displayMetrics.widthPixels
        // Only shrinks: a picture no wider than the screen comes back unchanged, and so does any
        // picture when the screen width is unknown (0).
        if (width <= 0 || bitmap.width <= width) return bitmap
        // The multiplication is done in Long, so height times width cannot overflow Int. A
        // 2160-wide, 1080-high picture on a 1080-pixel screen gives 1080*1080/2160 = 540. A result
        // of 0, which a very wide strip can give, is raised to 1, because createScaledBitmap needs
        // positive sizes.
        val height = (bitmap.height.toLong() * width / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** A broadcast pending intent (the rich-push alarms). */
    fun getPendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** A random non-negative id (alarm request codes). */
    fun getRandomNumber(): Int = Random.nextInt(0, Int.MAX_VALUE)
}
