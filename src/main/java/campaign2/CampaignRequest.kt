/*
 * Describes a request for one campaign by id, with optional screen, contexts, trigger data and
 * campaign context, plus the device type it targets.
 */
package campaign2

import enums.CampaignType
import campaigncontext.CampaignContext
import model.DeviceType
import request.BaseRequest
import inappmodel.TriggerMeta

internal class CampaignRequest(
    baseRequest: BaseRequest,
    val campaignId: String,
    val screenName: String? = null,
    val contextList: Set<String>? = null,
    val triggerMeta: TriggerMeta? = null,
    val campaignContext: CampaignContext? = null,
    val deviceType: DeviceType,
    private val inAppType: CampaignType? = null
) : BaseRequest(baseRequest = baseRequest)
