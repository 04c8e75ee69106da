/*
 * Declares storage for trigger campaign paths, looked up by campaign id or by module, plus one
 * stored last-scheduled job id.
 */
package trigger.local

import entity.CampaignEntity
import evaluator.Module

interface LocalRepository {

    fun deleteAllCampaignsForModule2(module: Module)

    fun isCampaignPathExist2(campaignId: String): Boolean

    fun getAllJobIdsForModule2(module: Module): List<Int>

    fun updateCampaignForModule2(campaignEntity: CampaignEntity)

    fun getActiveCampaignsForModule2(module: Module): List<CampaignEntity>

    fun updateExpiryTimeForCampaign2(campaignId: String, expiryTime: Long)

    fun saveLastScheduledJobId2(jobId: Int)

    fun getLastScheduledJobId2(): Int

    fun saveCampaignForModule2(campaignEntity: CampaignEntity)

    fun deleteCampaign2(campaignId: String)

}
