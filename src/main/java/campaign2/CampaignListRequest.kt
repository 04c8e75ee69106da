/*
 * Carries the campaigns, screen, context set and device type for a campaign list call.
 */
package campaign2

import campaign.InAppCampaign
import model.DeviceType
import request.BaseRequest

internal class CampaignListRequest(
    baseRequest: BaseRequest,
    val campaigns: List<InAppCampaign>,
    val screenName: String,
    val contexts: Set<String>,
    val deviceType: DeviceType
) : BaseRequest(baseRequest = baseRequest)
