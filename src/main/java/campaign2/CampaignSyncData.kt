/*
 * Groups synced campaigns with the sync interval and global delay.
 */
package campaign2

import campaign.InAppCampaign

internal class CampaignSyncData(
    val campaigns:List<InAppCampaign>,
    val syncInterval: Long,
    val globalDelay: Long
)
