/*
 * Two JSON helpers for trigger evaluation: one reads a campaign's wait time, the other merges
 * event attributes with device and app attributes.
 */
package campaign.trigger

import org.json.JSONObject

internal object CampaignUtils {

    /**
     * How long the secondary condition may take, in millis: the trigger's wait period (seconds);
     * -1 when the trigger has none.
     */
    fun getCampaignDuration(trigger: JSONObject): Long {
        val waitTime = trigger.optJSONObject("trigger_wait_time") ?: return -1L
        // For example, a wait_period of 30 gives 30000, and a missing or -1 wait_period gives -1.
        return waitTime.optLong("wait_period", -1L).let { if (it == -1L) -1L else it * 1000 }
    }

    /**
     * The event's attributes with the device and app attributes added (the event's own values win
     * on a clash).
     */
    fun enrichEventAttributes(eventAttributes: JSONObject, deviceInfo: JSONObject, appInfo: JSONObject): JSONObject {
        val enriched = JSONObject()
        // Each put overwrites an earlier one, so in the order device, app, event the event's
        // values win and app values beat device values.
        for (source in listOf(deviceInfo, appInfo, eventAttributes)) {
            source.keys().forEach { enriched.put(it, source.get(it)) }
        }
        return enriched
    }
}
