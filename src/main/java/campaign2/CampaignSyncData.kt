package campaign2

import inappmodel.SyncCampaign

/**
 * Both syncInterval and globalDelay are longs; their units are not set here.
 */
internal class CampaignSyncData(
    val campaigns:List<SyncCampaign>,
    val syncInterval: Long,
    val globalDelay: Long
)
