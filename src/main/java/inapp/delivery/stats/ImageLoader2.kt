package inapp.delivery.stats

import app.inapp.cache.CampaignListMapper
import app.inapp.cache.InAppRepository
import campaign.InAppCampaign
import inapp.nudge.NudgePosition
import inapp.test.TestInAppMeta
import org.json.JSONObject

/** Lookups the in-app cache makes when it reloads from the repository. */
internal object ImageLoader2 {

    /** Campaigns that have a nudge position, grouped by it. */
    fun campaignsByPosition(campaigns: List<InAppCampaign>): Map<NudgePosition, List<InAppCampaign>> =
        campaigns.filter { it.campaignMeta.position != null }.groupBy { it.campaignMeta.position!! }

    /** The stored test-session meta, or null when no test session is on. */
    fun getTestInAppMeta(repository: InAppRepository): TestInAppMeta? {
        val json = repository.getTestInAppMeta() ?: return null
        return TestInAppMeta(
            json.getString("campaign_id"),
            json.optLong("session_start_time", -1L),
            json.optJSONObject("attributes") ?: JSONObject()
        )
    }

    /** The test campaign of [testMeta]'s session, or null when there is none. */
    fun getTestInAppCampaign(repository: InAppRepository, testMeta: TestInAppMeta?, mapper: CampaignListMapper): InAppCampaign? {
        val campaignId = testMeta?.campaignId ?: return null
        return mapper.mapCampaigns(repository.getTestList()).firstOrNull { it.campaignMeta.campaignId == campaignId }
    }
}
