package campaign.trigger

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.moengage.trigger.evaluator.internal.CampaignEvaluationJob
import device.DeviceHelper
import model.CampaignData
import campaign.trigger.model.CampaignPathInfo
import model.EvaluationResult
import model.ExpiryReason
import evaluator.Module
import campaign.trigger.model.TrackedEvent
import campaign.trigger.model.TriggerPoint
import sdk.Event
import core.SdkInstance
import task.Task
import utils.DefaultValues
import utils.TimeUtils

/**
 * This class is responsible for the entire management of campaign lifecycle
 * after the campaign is received on the device
 */
internal class CampaignHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val module: Module
) {

    private val tag = "TriggerEvaluator_1.3.0_CampaignHandler"

    /// lock for campaign and event evaluation
    private val lock = Any()

    /**
     * Repository holding the cached campaign paths and pending evaluations
     */
    private val storage = StorageProvider.getCampaignRepository(sdkInstance)

    /**
     * Submits the update of the campaigns that have to be evaluated.
     */
    fun updateCampaignsForEvaluation(campaignsData: List<CampaignData>) {
        sdkInstance.taskManager.submit(
            Task("TAG_TRG_EVL_CAMPAIGN_PATH_CREATION", false) { runCampaignsUpdate(campaignsData) }
        )
    }

    /**
     * calculate campaign path if not available in local.
     * @param campaignsData new set of campaigns, that has to be
     * added in evaluation list
     */
    private fun runCampaignsUpdate(campaignsData: List<CampaignData>) {
        try {
            val localStorage = StorageProvider.getLocalStorage(context, sdkInstance)
            val campaignIds = mutableListOf<String>()
            campaignsData.forEach {
                val campaignId = it.id
                val trigger = it.trigger
                val expiryTime = it.expiry
                sdkInstance.logger.log {
                    "$tag updateCampaignsForEvaluation() : campaignId = $campaignId, trigger = $trigger, expiryTime = $expiryTime"
                }
                campaignIds.add(campaignId)
                val prevPathInfo = storage.getCampaignPath(module, campaignId)
                // campaign path not available in the cache
                if (prevPathInfo == null) {
                    sdkInstance.logger.log { "$tag updateCampaignsForEvaluation() : campaign not available, will add to evaluation list" }

                    // build path
                    val path = CampaignPathManager(sdkInstance).buildCampaignTriggeredPath(
                        trigger
                    )
                    sdkInstance.logger.log { "$tag updateCampaignsForEvaluation() : path built $path" }

                    // add campaign path
                    val newPathInfo = CampaignPathInfo(
                        module,
                        campaignId,
                        expiryTime,
                        path,
                        -1L,
                        CampaignUtils.getCampaignDuration(trigger),
                        -1
                    )
                    storage.addCampaignPath(newPathInfo)
                    localStorage.saveCampaignPath(newPathInfo)
                    sdkInstance.logger.log { "$tag updateCampaignsForEvaluation() : campaign added in evaluation list" }
                    return@forEach
                }

                // if campaign available in the cache and expiry time of campaigns is same
                // means campaigns path was not changed
                if (prevPathInfo.expiryTime == expiryTime) {
                    sdkInstance.logger.log { "$tag updateCampaignsForEvaluation(): $campaignId already available in cache, ignoring campaign" }
                    return@forEach
                }
                // campaign available in the cache and expiry time is not same,
                // only the expiry time is updated
                sdkInstance.logger.log { "$tag updateCampaignsForEvaluation(): $campaignId already available in cache, will update the expiry time" }
                // This is the cached object itself, not a copy, so changing its expiry also
                // updates the in-memory cache; only local storage needs an explicit update.
                val updatedPathInfo = prevPathInfo
                updatedPathInfo.expiryTime = expiryTime
                localStorage.updateCampaignExpiry(
                    updatedPathInfo.campaignId,
                    updatedPathInfo.expiryTime
                )
            }
            sdkInstance.logger.log { "$tag updateCampaignsForEvaluation() : all campaign added to list" }

            // Runs as a separate task, so deletion of campaigns missing from this batch can finish
            // after the pending evaluations below are submitted.
            removeNonActiveCampaign(campaignIds)
            // The flag is set for the module of this handler.
            storage.setModuleInitialised(module, true)
            // Pending events are replayed only once the paths above are in the cache, so they are
            // matched against the current campaigns.
            evaluatePendingEventsAndCampaigns()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag updateCampaignsForEvaluation() : " }
        }
    }

    /**
     * Schedules a job to be run after the provided duration.
     * @param jobId The ID of the job to be scheduled.
     * @param campaignId The ID of the campaign associated with the job.
     * @param duration The delay in milliseconds after which the job runs.
     */
    private fun scheduleHasNotJob(jobId: Int, campaignId: String, duration: Long) {
        sdkInstance.logger.log { "$tag scheduleHasNotJob() : jobId = $jobId, campaignId = $campaignId, duration = $duration" }
        // -1 marks a path with no job, so it must never reach JobScheduler as a real id.
        if (jobId == -1) {
            sdkInstance.logger.log { "$tag scheduleHasNotJob() : can't schedule job with id as -1" }
            return
        }
        try {
            val builder = JobInfo.Builder(
                jobId,
                ComponentName(context, CampaignEvaluationJob::class.java)
            )

            DefaultValues.applyJobConstraints(context, builder)
            // Deadline and latency use the same duration, so the job runs at that delay and not
            // earlier, subject to the applied constraints.
            builder.setOverrideDeadline(duration)
            builder.setMinimumLatency(duration)

            // passing extras
            val extras = PersistableBundle().apply {
                // These extras are what the evaluation job gets when it runs, letting it find the
                // campaign and module after the process restarts.
                putString("campaign_id", campaignId)
                putString("campaign_module", module.toString())
            }
            builder.setExtras(extras)

            // scheduling the job
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(builder.build())
            sdkInstance.logger.log { "$tag scheduleHasNotJob() : job scheduled for $campaignId" }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag scheduleHasNotJob() : " }
        }
    }

    /**
     * Deletes all campaigns data of the module
     */
    fun deleteAllCampaignPaths() {
        sdkInstance.logger.log { "$tag deleteAllCampaignPaths() : " }
        sdkInstance.taskManager.execute { runDeleteAllCampaignPaths() }
    }

    /**
     * responsible for deleting all campaigns data from database and cache.
     * Also cancels the scheduled jobs of the campaigns
     */
    private fun runDeleteAllCampaignPaths() {
        try {
            sdkInstance.logger.log { "$tag deleteAllCampaignPaths() : deleting campaigns & cancelling th scheduled job" }
            val localStorage = StorageProvider.getLocalStorage(context, sdkInstance)
            val jobIds = localStorage.getScheduledJobIds(module)
            // Jobs are cancelled before the rows holding their ids are deleted, since the ids
            // can't be read back afterwards.
            for (id in jobIds) {
                DefaultValues.cancelJob(context, sdkInstance, id)
            }
            localStorage.deleteAllCampaigns(module)
            storage.deleteAllCampaignPaths(module)
            sdkInstance.logger.log { "$tag deleteAllCampaignPaths() : campaigns deleted" }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag deleteAllCampaignPaths() : " }
        }
    }

    private fun deleteCampaignPath(campaignPathInfo: CampaignPathInfo) {
        sdkInstance.logger.log { "$tag deleteCampaignPath() : ${campaignPathInfo.campaignId} deleting data's" }
        // removing scheduled job if any
        DefaultValues.cancelJob(context, sdkInstance, campaignPathInfo.jobId)
        storage.deleteCampaignPath(
            module,
            campaignPathInfo.campaignId
        )
        // delete the stored campaign data
        StorageProvider.getLocalStorage(
            context,
            sdkInstance
        ).deleteCampaignData(campaignPathInfo.campaignId)
    }

    private fun evaluateCampaignAndResetPathIfRequired(
        campaignPathInfo: CampaignPathInfo,
        triggerPoint: TriggerPoint
    ): Boolean {
        sdkInstance.logger.log { "$tag evaluateCampaignAndResetPathIfRequired() : $campaignPathInfo, $triggerPoint" }
        return when (CampaignEvaluator(sdkInstance).evaluateCampaign(
            triggerPoint,
            campaignPathInfo
        )) {

            EvaluationResult.SUCCESS -> {
                sdkInstance.logger.log { "$tag evaluateCampaignAndResetPathIfRequired() : success" }
                // On success the path starts over, so the campaign can match again on later
                // events.
                resetCampaignPath(campaignPathInfo)
                true
            }

            EvaluationResult.CAMPAIGN_EXPIRED -> {
                sdkInstance.logger.log { "$tag evaluateCampaignAndResetPathIfRequired() : campaign expired" }
                // An expired campaign is removed entirely, not only reset.
                deleteCampaignPath(campaignPathInfo)
                storage.trackExpiredCampaigns(
                    module,
                    ExpiryReason.CAMPAIGN_EXPIRED,
                    setOf(campaignPathInfo.campaignId)
                )
                false
            }

            EvaluationResult.SECONDARY_PATH_EXPIRED -> {
                sdkInstance.logger.log { "$tag evaluateCampaignAndResetPathIfRequired() : path expired" }
                // An expired secondary path is reset, not deleted, so the campaign can still match
                // again from its primary condition.
                resetCampaignPath(campaignPathInfo)
                storage.trackExpiredCampaigns(
                    module,
                    ExpiryReason.SECONDARY_PATH_TIME_EXPIRED,
                    setOf(campaignPathInfo.campaignId)
                )
                false
            }

            EvaluationResult.PATH_NOT_COMPLETED -> {
                sdkInstance.logger.log { "$tag evaluateCampaignAndResetPathIfRequired() : path not completed" }
                false
            }
        }
    }

    /**
     * Used to trigger the evaluation of hasNot event for a campaign
     */
    fun evaluateHasNotExecutedCampaign(campaignId: String, triggerPoint: TriggerPoint) {
        sdkInstance.taskManager.submit(
            Task("TAG_TRG_EVL_CAMPAIGN_EVALUATION", false) {
                runEvaluateHasNotExecutedCampaign(
                    campaignId,
                    triggerPoint
                )
            }
        )
    }

    /**
     * If SDK is initialised, campaign is available and campaign is evaluated successfully,
     * the path is cleared.
     * If SDK is not initialised, the campaign is added to the pending list.
     * @param campaignId id of the campaign that needs to be evaluated
     */
    private fun runEvaluateHasNotExecutedCampaign(campaignId: String, triggerPoint: TriggerPoint) {
        try {
            sdkInstance.logger.log { "$tag evaluateHasNotExecutedCampaign() : campaignId = $campaignId" }
            val isSdkInitialised = storage.isModuleInitialised(module)
            if (isSdkInitialised) {
                sdkInstance.logger.log { "$tag evaluateHasNotExecutedCampaign() : processing campaign" }
                val campaignPathInfo = storage.getCampaignPath(module, campaignId)
                // A missing path is not an error; the campaign is then skipped without evaluation.
                if (campaignPathInfo != null &&
                    evaluateCampaignAndResetPathIfRequired(
                        campaignPathInfo,
                        triggerPoint
                    )
                ) {
                    sdkInstance.logger.log { "$tag evaluateHasNotExecutedCampaign() : evaluation success" }
                    // if event is present
                    campaignPathInfo.event?.let {
                        storage.savePendingCampaigns(
                            module,
                            mapOf(campaignId to it)
                        )
                    }
                }
                sdkInstance.logger.log { "$tag evaluateHasNotExecutedCampaign() : evaluation completed" }
            } else if (!isSdkInitialised) {
                sdkInstance.logger.log { "$tag evaluateHasNotExecutedCampaign() : campaign path not available, adding to pending list" }
                // sdk init is not completed,
                // cache the campaign for later processing when sdk is initialised
                storage.addPendingCampaign(
                    module,
                    campaignId,
                    triggerPoint
                )
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag evaluateHasNotExecutedCampaign() : " }
        }
    }

    /***
     * retrieves pending events and campaign ids stored for a given module.
     * If any campaign ids are found, evaluateHasNotExecutedCampaign is called for each campaign id.
     * If any pending events are found, onEventPerformed is called for each event.
     * After processing, clearPendingEvaluations is called to remove the pending evaluations.
     */
    fun evaluatePendingEventsAndCampaigns() {
        sdkInstance.logger.log { "$tag evaluatePendingEventsAndCampaigns() : $module" }
        try {
            // Copies are iterated, so entries added while replaying don't change the loop; each
            // item is only submitted as a task here.
            for ((id, triggerPoint) in storage.getPendingCampaigns(module).toMap()) {
                sdkInstance.logger.log { "$tag evaluatePendingEventsAndCampaigns() : processing $id, $triggerPoint" }
                evaluateHasNotExecutedCampaign(id, triggerPoint)
            }
            for (event in storage.getPendingEvents(module).toList()) {
                sdkInstance.logger.log { "$tag evaluatePendingEventsAndCampaigns() : processing $event" }
                onEventPerformed(event)
            }
            // Cleared right after submitting, so items added afterwards by a not-yet-initialised
            // module are also removed.
            storage.clearPendingEvaluations(module)
            sdkInstance.logger.log { "$tag evaluatePendingEventsAndCampaigns() : pending events and campaign evaluation completed" }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag evaluatePendingEventsAndCampaigns() : " }
        }
    }

    /**
     * used to get and update the next has not jobId
     */
    private fun getAndUpdateNextHasNotJobId(lastUsedId: Int): Int {
        sdkInstance.logger.log { "$tag getAndUpdateNextHasNotJobId() : " }
        // ids run from 95000 to 115000 and start again from the first one
        val nextJobId = if (lastUsedId == -1 || lastUsedId == 115000) {
            95000
        } else {
            lastUsedId + 1
        }
        sdkInstance.logger.log { "$tag getAndUpdateNextHasNotJobId() : nextJobId = $nextJobId" }
        // The new id is persisted before it is returned, so the next call continues from it even
        // if the job is never scheduled.
        StorageProvider.getLocalStorage(context, sdkInstance).setLastHasNotJobId(nextJobId)
        return nextJobId
    }

    /**
     * Submits the evaluation of a performed event.
     */
    fun onEventPerformed(event: Event) {
        sdkInstance.taskManager.submit(
            Task("TAG_TRG_EVL_EVENT_EVALUATION", false) { runEventEvaluation(event) }
        )
    }

    /**
     * Handles the evaluation of a performed event to determine campaign eligibility.
     * This method processes the event by checking its attributes and name against
     * the configured criteria for campaigns in the module. If the state of the SDK
     * is not initialized, the event is added to a pending list for later evaluation.
     */
    private fun runEventEvaluation(event: Event) {
        // Event evaluation changes node states of shared cached paths, so events are handled one
        // at a time.
        synchronized(lock) {
            try {
                sdkInstance.logger.log { "$tag onEventPerformed() : event = $event" }
                val isSdkInitialised = storage.isModuleInitialised(module)
                if (isSdkInitialised) {
                    // generate event data
                    val eventAttributes = CampaignUtils.enrichEventAttributes(
                        event.attributes,
                        DeviceHelper.getDeviceInfo(context),
                        DeviceHelper.getAppInfo(context)
                    )
                    val triggeredEvent = TrackedEvent(
                        event.name,
                        eventAttributes
                    )
                    sdkInstance.logger.log { "$tag onEventPerformed() : processing event $triggeredEvent" }

                    // evaluate & mark first condition
                    val mutableMap = mutableMapOf<String, Event>()
                    val primaryConditionCampaigns =
                        processEventForPrimaryCondition(event, triggeredEvent)
                    // A campaign matched as both primary and secondary keeps the secondary entry,
                    // as that map is added last.
                    mutableMap.putAll(primaryConditionCampaigns)

                    // evaluate & mark second condition
                    val secondaryConditionCampaigns =
                        processEventForSecondaryCondition(triggeredEvent)
                    mutableMap.putAll(secondaryConditionCampaigns)

                    // save the successfully evaluated campaigns
                    if (mutableMap.isNotEmpty()) {
                        sdkInstance.logger.log { "$tag onEventPerformed() : successfully evaluated campaign - $mutableMap" }
                        storage.savePendingCampaigns(module, mutableMap)
                    }
                } else if (!isSdkInitialised) {
                    sdkInstance.logger.log { "$tag onEventPerformed() : path not ready for evaluation, adding event to pending list" }
                    storage.addPendingEvent(module, event)
                }
                sdkInstance.logger.log { "$tag onEventPerformed() : $event evaluation completed" }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "$tag onEventPerformed() : " }
            }
        }
    }

    /**
     * Performs necessary setup after sdk is initialised
     * Updates the cached campaign paths and evaluates the pending events and campaigns
     */
    fun initialiseModule() {
        sdkInstance.taskManager.submit(
            Task("TAG_TRG_EVL_MODULE_INITIALISATION", false) { runSdkInitialisation() }
        )
    }

    /**
     * Task run when the module is initialised.
     */
    private fun runSdkInitialisation() {
        try {
            sdkInstance.logger.log { "$tag onSdkInitialised() : $module" }
            val campaignPaths =
                StorageProvider.getLocalStorage(context, sdkInstance).getAllCampaignPaths(module)
            val campaignEvaluator = CampaignEvaluator(sdkInstance)
            val secondaryPathExpired = mutableSetOf<String>()
            for (pathInfo in campaignPaths) {
                sdkInstance.logger.log { "$tag onSdkInitialised() : processing $pathInfo" }
                // reset path if secondary path expired
                if (campaignEvaluator.isSecondaryPathExpired(pathInfo)) {
                    sdkInstance.logger.log { "$tag onSdkInitialised() : secondary path expired" }
                    secondaryPathExpired.add(pathInfo.campaignId)
                    resetCampaignPath(pathInfo)
                }
                // updating cache
                storage.addCampaignPath(pathInfo)
            }
            // Marked initialised before the pending items are replayed, otherwise they would be
            // put back on the pending list.
            storage.setModuleInitialised(module, true)
            // Expired campaigns are reported in one call instead of once per campaign.
            if (secondaryPathExpired.isNotEmpty()) {
                storage.trackExpiredCampaigns(
                    module,
                    ExpiryReason.SECONDARY_PATH_TIME_EXPIRED,
                    secondaryPathExpired
                )
            }
            evaluatePendingEventsAndCampaigns()
            sdkInstance.logger.log { "$tag onSdkInitialised() : initialisation setup for $module completed" }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onSdkInitialised() : " }
        }
    }

    private fun processEventForPrimaryCondition(
        actualEvent: Event,
        trackedEvent: TrackedEvent
    ): Map<String, Event> {
        sdkInstance.logger.log { "$tag processEventForPrimaryCondition() : " }
        val primaryConditionCampaign = mutableMapOf<String, Event>()
        val campaignPathBuilder = CampaignPathManager(sdkInstance)
        val primaryCampaignIds =
            storage.getPrimaryCampaignIds(module, trackedEvent.name)
        sdkInstance.logger.log { "$tag processEventForPrimaryCondition() : processing primary campaigns " }
        for (campaignId in primaryCampaignIds) {
            sdkInstance.logger.log { "$tag processEventForPrimaryCondition() : campaignId = $campaignId" }
            val campaignPathInfo = storage.getCampaignPath(module, campaignId)
            if (campaignPathInfo != null) {
                val nodeMatched = campaignPathBuilder.markMatchingPrimaryNodesForEvent(
                    campaignPathInfo.pathNodes,
                    trackedEvent
                )
                if (nodeMatched) {
                    sdkInstance.logger.log { "$tag processEventForPrimaryCondition() : node marked" }
                    // evaluate for trigger
                    if (evaluateCampaignAndResetPathIfRequired(
                            campaignPathInfo,
                            TriggerPoint.EVENT_PERFORMED
                        )
                    ) {
                        sdkInstance.logger.log { "$tag processEventForPrimaryCondition() : campaign evaluation success" }
                        // The map holds the raw event, not the enriched tracked event.
                        primaryConditionCampaign[campaignId] = actualEvent
                    } else {
                        sdkInstance.logger.log { "$tag processEventForPrimaryCondition() : campaign evaluation failed" }
                        // A matched but not yet triggered primary condition starts the wait for
                        // the secondary events.
                        onPrimaryNodeMatched(campaignPathInfo, actualEvent, trackedEvent)
                    }
                }
            }
        }
        return primaryConditionCampaign
    }

    private fun processEventForSecondaryCondition(trackedEvent: TrackedEvent): Map<String, Event> {
        sdkInstance.logger.log { "$tag processEventForSecondaryCondition() : " }
        val successCampaign = mutableMapOf<String, Event>()
        val pathManager = CampaignPathManager(sdkInstance)
        val secondaryCampaignIds =
            storage.getSecondaryCampaignIds(module, trackedEvent.name)
        for (campaignId in secondaryCampaignIds) {
            sdkInstance.logger.log { "$tag processEventForSecondaryCondition() : campaignId = $campaignId" }
            val campaignPathInfo = storage.getCampaignPath(
                module, campaignId
            )
            if (campaignPathInfo != null) {
                val nodeMatched = pathManager.markMatchingSecondaryNodesForEvent(
                    campaignPathInfo.pathNodes,
                    trackedEvent
                )
                if (nodeMatched) {
                    sdkInstance.logger.log { "$tag processEventForSecondaryCondition() : secondary nodes marked" }
                    // eligible for trigger evaluation
                    if (evaluateCampaignAndResetPathIfRequired(
                            campaignPathInfo,
                            TriggerPoint.EVENT_PERFORMED
                        )
                    ) {
                        sdkInstance.logger.log { "$tag processEventForSecondaryCondition() : campaign evaluation success" }
                        // The stored event is the one that completed the primary condition, not
                        // the current secondary event.
                        campaignPathInfo.event?.let {
                            successCampaign[campaignId] = it
                        }
                    } else {
                        sdkInstance.logger.log { "$tag processEventForSecondaryCondition() : will save the path" }
                        // event has been executed, but didn't meet trigger conditions
                        // save the updated path
                        StorageProvider.getLocalStorage(context, sdkInstance)
                            .saveCampaignPath(campaignPathInfo)
                    }
                }
            }
        }
        return successCampaign
    }

    /**
     * Used to remove non-active campaigns from the evaluation list.
     */
    private fun removeNonActiveCampaign(activeCampaignIds: List<String>) {
        sdkInstance.logger.log { "$tag removeNonActiveCampaign() : $activeCampaignIds" }
        sdkInstance.taskManager.submit(
            Task("TAG_TRG_EVL_DELETE_EXPIRED_CAMPAIGN_PATH", false) { runRemoveNonActiveCampaign(activeCampaignIds) }
        )
    }

    /**
     * Removes the campaign belonging to a particular module, if not present
     * in list which is passed as param
     *
     * @param activeCampaignIds List of active campaign Ids.
     * If the campaignId is there in the cache but isn't there in this list, it will be removed
     */
    private fun runRemoveNonActiveCampaign(activeCampaignIds: List<String>) {
        try {
            val campaignPaths = storage.getAllCampaignPaths(module)
            val nonActiveCampaignPaths = mutableListOf<CampaignPathInfo>()
            for ((campaignId, campaignPath) in campaignPaths) {
                // Any cached campaign not in the latest list is treated as no longer active.
                if (activeCampaignIds.contains(campaignId).not())
                    nonActiveCampaignPaths.add(campaignPath)
            }
            sdkInstance.logger.log { "$tag removeNonActiveCampaign() : non-active campaigns $nonActiveCampaignPaths" }
            for (pathInfo in nonActiveCampaignPaths) {
                deleteCampaignPath(pathInfo)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag removeNonActiveCampaign() : " }
        }
    }

    /**
     * Reset the nodes for path
     */
    private fun resetCampaignPath(campaignPathInfo: CampaignPathInfo) {
        sdkInstance.logger.log { "$tag resetCampaignPath() : " }
        // The job is cancelled before its id is cleared, as the id can't be recovered later.
        DefaultValues.cancelJob(context, sdkInstance, campaignPathInfo.jobId)
        campaignPathInfo.lastUpdated = -1L
        campaignPathInfo.jobId = -1
        CampaignPathManager(sdkInstance).resetCampaignNodes(
            campaignPathInfo.pathNodes
        )
        StorageProvider.getLocalStorage(
            context,
            sdkInstance
        ).saveCampaignPath(campaignPathInfo)
        sdkInstance.logger.log { "$tag resetCampaignPath() : path reset completed" }
    }

    /**
     * Runs when primary node is completed
     */
    private fun onPrimaryNodeMatched(
        campaignPathInfo: CampaignPathInfo,
        event: Event,
        trackedEvent: TrackedEvent
    ) {
        sdkInstance.logger.log { "$tag onPrimaryNodeMatched() : " }
        val localStorage = StorageProvider.getLocalStorage(context, sdkInstance)
        val pathManager = CampaignPathManager(sdkInstance)
        // This time is the start of the wait that the secondary path expiry is measured from.
        campaignPathInfo.lastUpdated = TimeUtils.currentMillis()
        campaignPathInfo.event = event
        //reset non matching primary nodes
        pathManager.resetNonMatchingPrimaryEvent(
            campaignPathInfo.pathNodes,
            trackedEvent
        )
        // reset all the children of the first node
        val primaryNode = campaignPathInfo.pathNodes.firstOrNull()
        if (primaryNode != null) {
            // Children are reset so secondary progress from an earlier primary match isn't carried
            // over.
            pathManager.resetCampaignNodes(primaryNode.nextNodes)
        }

        // if path contains hasNot, we need to schedule the job
        if (pathManager.doesContainHasNotEvent(campaignPathInfo.pathNodes)) {
            sdkInstance.logger.log { "$tag onPrimaryNodeMatched() : path contain hasNot executed event" }

            // no job id assigned to the path yet,
            // so fetch fresh ID and assign it to path ID
            val jobId: Int = if (campaignPathInfo.jobId == -1) {
                val lastUsedId = localStorage.getLastHasNotJobId()
                getAndUpdateNextHasNotJobId(lastUsedId)
            } else {
                campaignPathInfo.jobId
            }
            sdkInstance.logger.log { "$tag onPrimaryNodeMatched() : job to be schedule or update $jobId" }
            scheduleHasNotJob(jobId, campaignPathInfo.campaignId, campaignPathInfo.duration)
            // Assigned after scheduling, even if scheduling failed and was only logged, so the id
            // stays reserved for this path.
            campaignPathInfo.jobId = jobId
        }
        // Saved last so the new timestamp, event, node resets and job id reach local storage
        // together.
        localStorage.saveCampaignPath(campaignPathInfo)
        sdkInstance.logger.log { "$tag onPrimaryNodeMatched() : primary node reset completed" }
    }

}
