/*
 * Holds a parsed push message as it is handed to the builder. Only channelId can be reassigned
 * after construction; every other field stays fixed.
 */
package payload

import android.os.Bundle
import app.action.ActionItem

/**
 * A push message as the notification builder reads it: its texts, channel, image, action buttons
 * and add-on features, plus the raw [payload] the intents carry on.
 */
class NotificationPayload(
    val payload: Bundle,
    var channelId: String,
    val text: Text,
    val imageUrl: String?,
    val actionButtons: List<ActionItem>,
    val addOnFeatures: AddOnFeatures
) {
    /** The push payload bundle (under the name the rich-push templates use). */
    fun getBundle(): Bundle = payload

    /**
     * Reads the same key that NotificationUtils.getNotificationTag reads. Bundle.getString returns
     * "" when the key is absent or holds null.
     */
    fun getCampaignId(): String = payload.getString("gcm_campaign_id", "")

    class Text(val title: String, val summary: String, val subText: String)

    /**
     * [autoDismissTime] in epoch seconds, -1 for none; [largeIconUrl] blank for none.
     */
    class AddOnFeatures(
        val autoDismissTime: Long,
        val isRichPush: Boolean,
        val hasHtmlContent: Boolean,
        val largeIconUrl: String
    )
}
