/*
 * Converts stored campaign JSON objects into InAppCampaign models, field by field. toCampaign
 * reads the top level and the state object; toMeta builds the nested display, delivery, trigger
 * and context objects; strings and enumOrNull handle arrays and enum names. Only meta and
 * meta.campaign_id are required, and one campaign missing either makes the whole list fail with
 * JSONException.
 */
package app.inapp.cache

import campaign.CampaignMeta
import campaign.CampaignState
import campaign.DeliveryControl
import campaign.DisplayControl
import campaign.FrequencyCapping
import campaign.InAppCampaign
import campaign.Rules
import campaign.Trigger
import campaigncontext.CampaignContext
import enums.CampaignSubType
import enums.CampaignType
import enums.SupportedOrientation
import inapp.nudge.NudgePosition
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns stored campaign JSON into [InAppCampaign]s. Keys are the snake_case names of the fields;
 * optional parts default to empty, and an unknown enum name to none.
 */
internal class CampaignListMapper {

    @Throws(JSONException::class)
    fun map(campaigns: List<JSONObject>): List<InAppCampaign> = campaigns.map { toCampaign(it) }

    @Throws(JSONException::class)
    fun mapCampaigns(campaigns: List<JSONObject>): List<InAppCampaign> = map(campaigns)

    private fun toCampaign(json: JSONObject): InAppCampaign {
        val meta = json.getJSONObject("meta")
        // A missing state object reads as show_count 0, last_show_time 0 and is_clicked false.
        val state = json.optJSONObject("state") ?: JSONObject()
        // deletion_time defaults to -1 when absent; any other missing string becomes empty.
        return InAppCampaign(
            json.optString("campaign_type"),
            json.optString("status"),
            json.optLong("deletion_time", -1L),
            toMeta(meta),
            CampaignState(state.optLong("show_count"), state.optLong("last_show_time"), state.optBoolean("is_clicked"))
        )
    }

    private fun toMeta(meta: JSONObject): CampaignMeta {
        val display = meta.optJSONObject("display") ?: JSONObject()
        val rules = display.optJSONObject("rules") ?: JSONObject()
        val delivery = meta.optJSONObject("delivery") ?: JSONObject()
        val capping = delivery.optJSONObject("frequency_capping") ?: JSONObject()
        // The id is read once and passed into CampaignContext as well.
        val campaignId = meta.getString("campaign_id")
        // An absent screen_name gives null rather than an empty string, and absent contexts give a
        // null set, while absent orientations give an empty set; duplicate entries collapse in
        // both sets. An unknown inapp_type or position gives null, and an unknown
        // campaign_sub_type falls back to GENERAL.
        return CampaignMeta(
            campaignId,
            meta.optString("campaign_name"),
            meta.optLong("expiry_time"),
            meta.optLong("last_updated_time"),
            DisplayControl(
                Rules(
                    rules.optString("screen_name").ifEmpty { null },
                    rules.optJSONArray("contexts")?.let { strings(it).toSet() }
                ),
                display.optLong("delay")
            ),
            meta.optString("template_type"),
            DeliveryControl(
                delivery.optLong("priority"),
                FrequencyCapping(capping.optBoolean("ignore_global_delay"), capping.optLong("max_count"), capping.optLong("minimum_delay"))
            ),
            meta.optJSONObject("trigger")?.let { Trigger(it) },
            meta.optJSONObject("campaign_context")?.let { CampaignContext(campaignId, it) },
            enumOrNull<CampaignType>(meta.optString("inapp_type")),
            strings(meta.optJSONArray("orientations") ?: JSONArray())
                .mapNotNull { enumOrNull<SupportedOrientation>(it) }.toSet(),
            enumOrNull<CampaignSubType>(meta.optString("campaign_sub_type")) ?: CampaignSubType.GENERAL,
            enumOrNull<NudgePosition>(meta.optString("position")),
            meta.optBoolean("is_test_campaign")
        )
    }

    /**
     * Walks the JSONArray by index, so an empty array gives an empty list.
     */
    private fun strings(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }

    /**
     * The name match ignores case, so "general" and "GENERAL" pick the same constant; no match,
     * including the empty name a missing key yields, gives null.
     */
    private inline fun <reified T : Enum<T>> enumOrNull(name: String): T? =
        enumValues<T>().firstOrNull { it.name.equals(name, ignoreCase = true) }
}
