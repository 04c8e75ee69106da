package model

import campaigncontext.CampaignContext

/** The content of an in-app campaign about to be shown: its id, name and context. */
open class CampaignPayload(val campaignId: String, val campaignName: String, val campaignContext: CampaignContext)
