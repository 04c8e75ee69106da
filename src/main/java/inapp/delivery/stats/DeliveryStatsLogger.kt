/*
 * Collects per-campaign delivery stats in memory, keyed by campaign id and then by reason, with
 * each reason holding a list of timestamp strings. The logging and update methods pick a reason,
 * either given directly or looked up by status code in a DependencyProvider map, and pass it to
 * recordStat. recordStat mutates the shared map under a lock after checking the remote-config
 * flag, and several callers also track an event. writeStatsToStorage turns the map into JSON,
 * empties it and enqueues an upload request. uploadStats does this only when the network is
 * available, then asks the repository to upload pending requests.
 */
package inapp.delivery.stats

import enums.StatusCode
import tracking.EventTracker
import campaigncontext.CampaignContext
import utils.DefaultValues
import utils.TimeUtils
import android.content.Context
import campaign.InAppCampaign
import core.SdkInstance
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import model.CampaignPayload
import model.CampaignStats
import model.StatsUploadRequest

internal class DeliveryStatsLogger(
    private val sdkInstance: SdkInstance
) {

    /**
     * Keyed by campaign id. Entries are added in recordStat and emptied by writeStatsToStorage,
     * either once captured as JSON or when logging is disabled.
     */
    private var stats: MutableMap<String, CampaignStats> = HashMap()

    private val tag = "InApp_8.6.0_DeliveryLogger"

    /**
     * Monitor for recordStat, so that concurrent calls do not lose a newly created entry or
     * timestamp.
     */
    private val lock = Any()

    /**
     * Records the received campaign stats;
     */
    fun logCampaignStats(campaignList: List<InAppCampaign>, reason: String) {

        // The flag is checked once here and again by recordStat for each campaign.
        if (!isStatsLoggingEnabled()) {
            return
        }

        // One timestamp for the whole batch, so three campaigns logged together get three
        // identical timestamps.
        val timestamp = TimeUtils.currentTimeString()

        // A campaign without a context is skipped, and the loop continues with the next one.
        campaignList.forEach { campaign ->

            val campaignContext = campaign.campaignMeta.campaignContext ?: return@forEach

            recordStat(campaignContext, reason, timestamp)
        }
    }

    /**
     * The default timestamp is taken at call time. A campaign without a context is logged but
     * neither recorded nor tracked as an event.
     */
    fun updateStatForCampaign(
        campaign: InAppCampaign,
        reason: String,
        timestamp: String = TimeUtils.currentTimeString(),
    ) {

        sdkInstance.logger.log {
            "$tag updateStatForCampaign() : Campaign-id: ${campaign.campaignMeta.campaignId}, reason: $reason"
        }

        val campaignContext =
            campaign.campaignMeta.campaignContext ?: return

        recordStat(campaignContext, reason, timestamp)

        EventTracker.track(sdkInstance, reason, campaign.campaignMeta.campaignId)
    }

    /**
     * Writes the recorded stats to storage and uploads the pending stats,
     * only if the network is available.
     */
    fun uploadStats(context: Context) {
        try {
            val storageProvider = StorageProvider.getInAppRepository(context, sdkInstance)

            // When offline, stats stay in memory and accumulate until a later call finds the
            // network available.
            if (!NetworkUtils.isNetworkAvailable(context, sdkInstance)) {
                return
            }

            // only write stats to persistent storage if we are online
            writeStatsToStorage(context)

            // Sends queued requests, including the one writeStatsToStorage just enqueued.
            storageProvider.uploadPending()
        } catch (throwable: Throwable) {
            // Any failure is logged at level 1 and not rethrown.
            sdkInstance.logger.log(1, throwable) { "$tag uploadStats() : " }
        }
    }

    /**
     * writes recorded stats to storage
     */
    fun writeStatsToStorage(context: Context) {

        try {

            if (!isStatsLoggingEnabled()) {
                sdkInstance.logger.log {
                    "$tag writeStatsToStorage() : " +
                            "Stats upload is disabled, will not store stats."
                }
                // Clearing here stops stats collected earlier from being sent if the flag is later
                // turned on.
                stats.clear()
                return
            }

            if (stats.isEmpty()) {
                sdkInstance.logger.log { "$tag writeStatsToStorage() : Not stats to store" }
                return
            }

            val statsObject = JSONObject()

            stats.forEach { (campaignId, stat) ->
                statsObject.put(campaignId, statsToJson(stat))
            }

            sdkInstance.logger.log {
                "$tag writeStatsToStorage() : " +
                        "Recorded Stats: $statsObject"
            }

            if (statsObject.length() == 0) {
                return
            }

            // The map is emptied once its content is captured in statsObject, and the steps below
            // work only on that JSON.
            stats.clear()

            // The value has the form {"c1":{"ATM":["t1","t2"]}}, one object per campaign id.
            val statsUploadRequest = StatsUploadRequest(
                setupTime = TimeUtils.currentMillis(),
                uploadUrl = DefaultValues.statsUploadUrl(),
                value = statsObject
            )

            StorageProvider.getInAppRepository(context, sdkInstance)
                .enqueue(statsUploadRequest)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag writeStatsToStorage() : " }
        }
    }

    /**
     * converts the campaign stats object to json object
     */
    @Throws(JSONException::class)
    fun statsToJson(campaignStats: CampaignStats): JSONObject {
        // One key per reason, each mapped to an array of its timestamps in recorded order.
        val campaignStatsJson = JSONObject()
        campaignStats.reasons.forEach { (reason, timestampList) ->
            campaignStatsJson.put(reason, timestampsToJsonArray(timestampList))
        }
        return campaignStatsJson
    }

    /**
     * converts the timestamp list to a json array;
     */
    fun timestampsToJsonArray(timestampList: List<String>): JSONArray {
        val jsonArray = JSONArray()
        timestampList.forEach { jsonArray.put(it) }
        return jsonArray
    }

    /**
     * Records the given campaigns with the ATM reason.
     */
    fun logAtmStats(campaignMetaList: List<InAppCampaign>) {
        logCampaignStats(campaignMetaList, "ATM")
    }

    /**
     * Called when campaigns are discarded during the campaign evaluation stage.
     */
    fun logEvaluationStageFailures(
        campaigns: List<InAppCampaign>,
        statusCode: StatusCode
    ) {

        sdkInstance.logger.log { "$tag logEvaluationStageFailures() : logging evaluation stage failures" }

        campaigns.forEach { campaign ->
            sdkInstance.logger.log {
                "$tag logEvaluationStageFailures() : Campaign-id: ${campaign.campaignMeta.campaignId}, status code: $statusCode"
            }

            // Returning from the whole method is equivalent to skipping, because statusCode is the
            // same for every campaign and an unmapped code yields no reason for any of them.
            val reason =
                DependencyProvider.evaluationReasons[statusCode] ?: run {
                    sdkInstance.logger.log { "$tag logEvaluationStageFailures() : reason can't be null" }
                    return
                }

            // A missing context skips only this campaign.
            val campaignContext = campaign.campaignMeta.campaignContext ?: run {
                sdkInstance.logger.log { "$tag logEvaluationStageFailures() : campaignContext can't be null" }
                return@forEach
            }

            // Uses recordStat's default timestamp. Unlike the impression and priority stages, no
            // event is tracked here.
            recordStat(campaignContext, reason)
        }
    }

    /**
     * Called when campaigns are discarded during the impression stage.
     */
    fun logImpressionStageFailure(
        campaign: CampaignPayload,
        statusCode: StatusCode
    ) {

        sdkInstance.logger.log {
            "$tag logImpressionStageFailure() : Campaign-id: ${campaign.campaignId}, status code: $statusCode"
        }

        // An unmapped status code records and tracks nothing.
        val reason =
            DependencyProvider.impressionReasons[statusCode] ?: return

        campaign.campaignContext

        // The payload's context is passed directly, without a null check.
        recordStat(campaign.campaignContext, reason)

        EventTracker.track(sdkInstance, reason, campaign.campaignId)
    }

    /**
     * Called when campaigns discarded at priority stage;
     */
    fun logPriorityStageFailure(campaign: InAppCampaign, statusCode: StatusCode) {

        sdkInstance.logger.log {
            "$tag logPriorityStageFailure() : Campaign-id: ${campaign.campaignMeta.campaignId}, status code: $statusCode"
        }

        val reason =
            DependencyProvider.priorityReasons[statusCode] ?: return

        // Either a missing reason or a missing context ends the call before anything is recorded
        // or tracked.
        val campaignContext = campaign.campaignMeta.campaignContext ?: return

        recordStat(campaignContext, reason)

        EventTracker.track(sdkInstance, reason, campaign.campaignMeta.campaignId)
    }

    /**
     * Records against the payload's own context and tracks the reason as an event with the
     * payload's campaign id.
     */
    fun updateStatForPayload(campaignPayload: CampaignPayload, reason: String) {

        sdkInstance.logger.log {
            "$tag updateStatForCampaign() : Campaign-id: ${campaignPayload.campaignId}, reason: $reason"
        }

        recordStat(campaignPayload.campaignContext, reason)

        EventTracker.track(sdkInstance, reason, campaignPayload.campaignId)
    }

    /**
     * Reads the flag from remote config on every call, so a config change applies to the next
     * record or write.
     */
    fun isStatsLoggingEnabled(): Boolean {

        val remoteConfig = sdkInstance.remoteConfig
        return remoteConfig.inAppConfig.isStatsLoggingEnabled
            .also {
                sdkInstance.logger.log { "$tag isStatsLoggingEnabled() : $it" }
            }
    }

    fun recordStat(
        campaignContext: CampaignContext,
        reason: String,
        timestamp: String = TimeUtils.currentTimeString()
    ) {

        // The flag check and the map mutation run under one lock, so a disabled flag blocks the
        // write atomically with it.
        synchronized(lock) {

            if (!isStatsLoggingEnabled()) return

            // Trace: the first call for "c1" with reason "R" creates {R:[t1]}, a second "R" call
            // appends t2, and an "S" call adds S:[t3].
            val existingStats = stats[campaignContext.campaignId]

            if (existingStats == null) {
                val campaignStats = CampaignStats()
                // A mutable list, so later calls for the same reason can append to it.
                campaignStats.reasons[reason] = mutableListOf(timestamp)
                stats[campaignContext.campaignId] = campaignStats
                return
            }

            val existingTimestampList = existingStats.reasons[reason]

            if (existingTimestampList == null) {
                val timestampList = mutableListOf<String>()
                timestampList.add(timestamp)
                existingStats.reasons[reason] = timestampList
            } else {
                existingTimestampList.add(timestamp)
            }
        }
    }
}
