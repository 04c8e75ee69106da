/*
 * Decides whether a campaign's trigger path is satisfied. isMatchingEvent compares one tracked
 * event against a node's name and attributes. evaluateCampaign checks expiry and the secondary
 * wait window, then asks CampaignPathManager whether the path is complete. getExecutionStatus
 * reads a filter's executed flag.
 */
package campaign.trigger

import campaign.trigger.model.CampaignPathInfo
import campaign.trigger.model.ExecutionStatus
import campaign.trigger.model.TrackedEvent
import campaign.trigger.model.TriggerPoint
import core.SdkInstance
import model.EvaluationResult
import org.json.JSONObject
import utils.TimeUtils

/**
 * Matches tracked events against the events of a campaign's trigger path.
 */
internal class CampaignEvaluator(private val sdkInstance: SdkInstance) {

    /**
     * The event matches when its name is [actionName] and it carries every attribute of
     * [attributes] with the same value; a node without attributes matches on the name alone.
     */
    fun isMatchingEvent(event: TrackedEvent, actionName: String, attributes: JSONObject?): Boolean {
        if (event.name != actionName) return false
        if (attributes == null) return true
        val keys = attributes.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Values are compared as strings, so 5 and "5" match while 5 and 5.0 do not.
            // Attributes the event has beyond those in the node are ignored.
            if (!event.attributes.has(key) || event.attributes.get(key).toString() != attributes.get(key).toString()) {
                sdkInstance.logger.log { "TriggerEvaluator_CampaignEvaluator isMatchingEvent() : $key differs" }
                return false
            }
        }
        return true
    }

    /**
     * An expired campaign first; then, for an event, a secondary condition out of time; else
     * whether a complete path exists from this trigger point.
     */
    fun evaluateCampaign(triggerPoint: TriggerPoint, campaignPathInfo: CampaignPathInfo): EvaluationResult {
        // Expiry is checked first, so an expired campaign reports CAMPAIGN_EXPIRED even when its
        // path would be complete.
        if (campaignPathInfo.expiryTime < TimeUtils.currentMillis()) return EvaluationResult.CAMPAIGN_EXPIRED
        // Only EVENT_PERFORMED checks the wait window. A lastUpdated of -1 (primary not yet
        // matched) never expires. With lastUpdated 1000 and duration 5000, the window expires once
        // the clock passes 6000.
        if (triggerPoint == TriggerPoint.EVENT_PERFORMED && isSecondaryPathExpired(campaignPathInfo)) {
            return EvaluationResult.SECONDARY_PATH_EXPIRED
        }
        // A new CampaignPathManager is made per call, and the check uses only the trigger point
        // and the nodes.
        return if (CampaignPathManager(sdkInstance).doesPathExistForCampaign(triggerPoint, campaignPathInfo.pathNodes)) {
            EvaluationResult.SUCCESS
        } else {
            EvaluationResult.PATH_NOT_COMPLETED
        }
    }

    /** The primary condition matched ([CampaignPathInfo.lastUpdated] set) longer ago than the wait time. */
    fun isSecondaryPathExpired(campaignPathInfo: CampaignPathInfo): Boolean =
        campaignPathInfo.lastUpdated != -1L &&
            campaignPathInfo.lastUpdated + campaignPathInfo.duration < TimeUtils.currentMillis()
}

/**
 * The "executed" flag of a trigger filter (written back by CampaignPathManager.getFilterObject);
 * a filter without it asks for its event to have happened.
 */
internal fun getExecutionStatus(filter: JSONObject): ExecutionStatus =
    if (filter.optBoolean("executed", true)) ExecutionStatus.HAS_EXECUTED else ExecutionStatus.HAS_NOT_EXECUTED
