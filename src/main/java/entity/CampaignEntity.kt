package entity

import evaluator.Module
import model.EnrichedEvent
import org.json.JSONObject

/** One row of TRIGGERED_CAMPAIGN_PATHS: a campaign's trigger path and its evaluation state. */
class CampaignEntity(
    val campaignId: String,
    val module: Module,
    val triggerCampaignPath: JSONObject,
    val primaryEventTime: Long,
    val campaignExpiryTime: Long,
    val timeForSecondaryEvent: Long,
    val jobId: Int,
    val lastPrimaryEvent: EnrichedEvent?
)
