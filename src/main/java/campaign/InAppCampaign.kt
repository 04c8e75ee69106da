/*
 * Combines campaign type, status and deletion time with meta and state.
 */
package campaign

internal data class InAppCampaign(
    val campaignType: String,
    val status: String,
    val deletionTime: Long,
    val campaignMeta: CampaignMeta,
    val campaignState: CampaignState
)
