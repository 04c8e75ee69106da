/*
 * Only writes a log line through the instance's logger, passing a lambda that builds the message.
 */
package tracking

import core.SdkInstance

/** Notes an in-app delivery event (a stats reason for a campaign) in the instance's log. */
internal object EventTracker {
    fun track(sdkInstance: SdkInstance, reason: String, campaignId: String) {
        sdkInstance.logger.log { "InApp_EventTracker track() : campaignId = $campaignId, reason = $reason" }
    }
}
