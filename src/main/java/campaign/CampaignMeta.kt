/*
 * Describes one in-app campaign: its id and name, expiry and update times, display and delivery
 * controls, template type, optional trigger, context, type and nudge position, supported
 * orientations, sub type and a test flag.
 */
package campaign

import campaigncontext.CampaignContext
import enums.CampaignSubType
import enums.CampaignType
import enums.SupportedOrientation
import inapp.nudge.NudgePosition

internal data class CampaignMeta(
    val campaignId: String,
    val campaignName: String,
    val expiryTime: Long,
    val lastUpdatedTime: Long,
    val displayControl: DisplayControl,
    val templateType: String,
    val deliveryControl: DeliveryControl,
    val trigger: Trigger?,
    val campaignContext: CampaignContext?,
    val inAppType: CampaignType?,
    val supportedOrientations: Set<SupportedOrientation>,
    val campaignSubType: CampaignSubType,
    val position: NudgePosition?,
    val isTestCampaign: Boolean
)
