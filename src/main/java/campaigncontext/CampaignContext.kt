/*
 * Pairs a campaign id with its attribute JSON; toString prints both, the attributes as JSON text.
 */
package campaigncontext

import org.json.JSONObject

/**
 * The context the backend sends with a campaign (its formatted id and attributes), echoed back in
 * its delivery stats.
 */
class CampaignContext(val campaignId: String, val attributes: JSONObject) {
    override fun toString(): String = "CampaignContext(campaignId=$campaignId, attributes=$attributes)"
}
