/*
 * Uses the same campaign-id key as NotificationPayload.getCampaignId, so a push's tag equals its
 * campaign id.
 */
package push.notification

import android.os.Bundle

internal object NotificationUtils {
    /** The tag a push's notification is posted under: its campaign id ("" when it has none). */
    fun getNotificationTag(payload: Bundle): String = payload.getString("gcm_campaign_id", "")
}
