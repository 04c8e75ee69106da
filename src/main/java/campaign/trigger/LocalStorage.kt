/*
 * Maps between the in-memory CampaignPathInfo and stored CampaignEntity rows through
 * LocalRepository. On save, CampaignPathManager turns the node graph into trigger-condition JSON,
 * and on read it turns the JSON back into nodes. Most methods pass straight through to the
 * repository.
 */
package campaign.trigger

import campaign.trigger.model.CampaignPathInfo
import core.SdkInstance
import entity.CampaignEntity
import evaluator.Module
import model.EnrichedEvent
import sdk.Event
import trigger.local.LocalRepository

/**
 * The stored campaign paths of one instance: [CampaignPathInfo] kept as rows of
 * TRIGGERED_CAMPAIGN_PATHS (the path as its trigger condition JSON).
 */
internal class LocalStorage(sdkInstance: SdkInstance, private val repository: LocalRepository) {

    private val pathManager = CampaignPathManager(sdkInstance)

    fun saveCampaignPath(campaignPathInfo: CampaignPathInfo) {
        val entity = toEntity(campaignPathInfo)
        // An existing row for the campaign id is updated, otherwise a new one is inserted, so
        // saving a path a second time updates it.
        if (repository.isCampaignPathExist2(campaignPathInfo.campaignId)) {
            repository.updateCampaignForModule2(entity)
        } else {
            repository.saveCampaignForModule2(entity)
        }
    }

    fun updateCampaignExpiry(campaignId: String, expiryTime: Long) = repository.updateExpiryTimeForCampaign2(campaignId, expiryTime)

    fun getScheduledJobIds(module: Module): List<Int> = repository.getAllJobIdsForModule2(module)

    fun deleteAllCampaigns(module: Module) = repository.deleteAllCampaignsForModule2(module)

    fun deleteCampaignData(campaignId: String) = repository.deleteCampaign2(campaignId)

    /**
     * Only the rows getActiveCampaignsForModule2 returns are rebuilt, each through toPathInfo.
     */
    fun getAllCampaignPaths(module: Module): List<CampaignPathInfo> =
        repository.getActiveCampaignsForModule2(module).map { toPathInfo(it) }

    /**
     * The last scheduled job id is kept by the repository on its own, tied to no campaign or
     * module.
     */
    fun getLastHasNotJobId(): Int = repository.getLastScheduledJobId2()

    fun setLastHasNotJobId(jobId: Int) = repository.saveLastScheduledJobId2(jobId)

    /**
     * The last primary event is stored as an EnrichedEvent with the same name and attributes, or
     * null when the path has none.
     */
    private fun toEntity(info: CampaignPathInfo) = CampaignEntity(
        info.campaignId,
        info.module,
        pathManager.buildTriggerCondition(info),
        info.lastUpdated,
        info.expiryTime,
        info.duration,
        info.jobId,
        info.event?.let { EnrichedEvent(it.name, it.attributes) }
    )

    /**
     * event is not a constructor argument, so apply sets it afterwards, turning the stored
     * EnrichedEvent back into an Event.
     */
    private fun toPathInfo(entity: CampaignEntity) = CampaignPathInfo(
        entity.module,
        entity.campaignId,
        entity.campaignExpiryTime,
        pathManager.buildCampaignTriggeredPath(entity.triggerCampaignPath),
        entity.primaryEventTime,
        entity.timeForSecondaryEvent,
        entity.jobId
    ).apply { event = entity.lastPrimaryEvent?.let { Event(it.name, it.attributes) } }
}
