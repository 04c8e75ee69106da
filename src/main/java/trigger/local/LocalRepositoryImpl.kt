/*
 * Implements the repository on the TRIGGERED_CAMPAIGN_PATHS table through the DatabaseHelper's
 * database manager. Rows are mapped with a CampaignMapper bound to the same SDK instance, so
 * encrypted columns decode with the instance that wrote them. The last scheduled job id is kept in
 * preferences instead. Each database method catches every Throwable, logs it at level 1, and
 * returns false, an empty list, or nothing. A caller therefore cannot tell a failure from missing
 * data. The two preference methods have no catch.
 */
package trigger.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import entity.CampaignEntity
import evaluator.Module
import core.SdkInstance
import schema.Columns
import storage.DatabaseHelper
import storage.QueryFilter
import storage.QueryParams

class LocalRepositoryImpl(
    context: Context,
    private val dataAccessor: DatabaseHelper,
    private val sdkInstance: SdkInstance
) : LocalRepository {

    private val tag = "TriggerEvaluator_1.3.0_LocalRepositoryImpl"
    private val mapper = CampaignMapper(
        context = context,
        sdkInstance = sdkInstance
    )

    /**
     * Filters on module.toString(), while toContentValues writes module.name. The two must give
     * the same text for any row to match.
     */
    override fun deleteAllCampaignsForModule2(module: Module) {
        try {
            sdkInstance.logger.log(
                message = { "$tag deleteAllCampaignsForModule() : $module" }
            )
            dataAccessor.getDatabaseManager().delete(
                "TRIGGERED_CAMPAIGN_PATHS",
                queryFilter = QueryFilter(
                    "module = ? ",
                    args = arrayOf(module.toString())
                )
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                1,
                t
            ) { "$tag deleteAllCampaignsForModule() : " }
        }
    }

    /**
     * Returns true only when at least one row has this campaign id. A query failure is logged and
     * reported as false.
     */
    override fun isCampaignPathExist2(campaignId: String): Boolean {
        sdkInstance.logger.log(
            message = { "$tag isCampaignPathExist() : $campaignId" }
        )
        var cursor: Cursor? = null
        try {
            cursor = dataAccessor.getDatabaseManager().query(
                "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = QueryParams(
                    columns = Columns.all(),
                    queryFilter = QueryFilter(
                        "campaign_id = ? ",
                        args = arrayOf(campaignId)
                    )
                )
            )
            cursor?.let {
                if (it.moveToFirst()) {
                    sdkInstance.logger.log(
                        message = { "$tag isCampaignPathExist() : path for $campaignId exists" }
                    )
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed on this path too.
                    return true
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                logLevel = 1,
                throwable = t,
                message = { "$tag isCampaignPathExist() : " }
            )
        } finally {
            cursor?.close()
        }
        sdkInstance.logger.log(
            message = { "$tag isCampaignPathExist() : path for $campaignId not exists" }
        )
        return false
    }

    override fun getAllJobIdsForModule2(module: Module): List<Int> {
        sdkInstance.logger.log(
            message = { "$tag getAllJobIdsForModule() : $module" }
        )
        var cursor: Cursor? = null
        return try {
            // Only job_id is projected, which is what lets getJobIds read it at index 0.
            cursor = dataAccessor.getDatabaseManager().query(
                "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = QueryParams(
                    columns = arrayOf("job_id"),
                    queryFilter = QueryFilter(
                        "module = ? ",
                        args = arrayOf(module.toString())
                    ),
                ),
            )
            mapper.getJobIds(cursor)
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                logLevel = 1,
                throwable = t,
                message = { "$tag getAllJobIdsForModule() : " }
            )
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Writes every mapped column, re-encrypting the path and the last event, for the rows whose
     * campaign_id matches.
     */
    override fun updateCampaignForModule2(campaignEntity: CampaignEntity) {
        try {
            sdkInstance.logger.log(
                message = { "$tag updateCampaignForModule() : $campaignEntity" }
            )
            dataAccessor.getDatabaseManager().update(
                "TRIGGERED_CAMPAIGN_PATHS",
                mapper.toContentValues(campaignEntity),
                QueryFilter(
                    "campaign_id = ?",
                    arrayOf(campaignEntity.campaignId)
                )
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                1,
                t
            ) { "$tag updateCampaignForModule() : " }
        }
    }

    override fun getActiveCampaignsForModule2(module: Module): List<CampaignEntity> {
        sdkInstance.logger.log(
            message = { "$tag getActiveCampaignsForModule() : $module" }
        )
        var cursor: Cursor? = null
        return try {
            // Columns.all() must give columns in the positions mapCursorToCampaign reads. No
            // expiry-time filter is applied, so every row for the module is returned.
            cursor = dataAccessor.getDatabaseManager().query(
                "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = QueryParams(
                    columns = Columns.all(),
                    queryFilter = QueryFilter(
                        "module = ? ",
                        args = arrayOf(module.toString())
                    ),
                ),
            )
            // If one row fails to map, the exception is caught below and the whole result becomes
            // an empty list.
            mapper.getActiveCampaigns(cursor)
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                logLevel = 1,
                throwable = t,
                message = { "$tag getActiveCampaignsForModule() : " }
            )
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Changes only campaign_expiry_time and leaves the encrypted columns untouched.
     */
    override fun updateExpiryTimeForCampaign2(campaignId: String, expiryTime: Long) {
        try {
            sdkInstance.logger.log(
                message = { "$tag updateExpiryTimeForCampaign() : $campaignId, $expiryTime" }
            )
            val contentValues = ContentValues()
            contentValues.put("campaign_expiry_time", expiryTime)
            dataAccessor.getDatabaseManager().update(
                "TRIGGERED_CAMPAIGN_PATHS",
                contentValues,
                QueryFilter("campaign_id = ?", arrayOf(campaignId))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                1,
                t
            ) { "$tag updateExpiryTimeForCampaign() : " }
        }
    }

    /**
     * There is no try block here, so an error from preferences reaches the caller.
     */
    override fun saveLastScheduledJobId2(jobId: Int) {
        sdkInstance.logger.log(
            message = { "$tag saveLastScheduledJobId() : $jobId" }
        )
        dataAccessor.getPreferences().putInt("evl_trg_last_scheduled_job", jobId)
    }

    override fun getLastScheduledJobId2(): Int {
        sdkInstance.logger.log(
            message = { "$tag getLastScheduledJobId() : " }
        )
        // Gives -1 when no job id has been saved yet.
        val lastScheduledJobId = dataAccessor.getPreferences().getInt("evl_trg_last_scheduled_job", -1)
        sdkInstance.logger.log(
            message = { "$tag getLastScheduledJobId() : lastScheduledJobId = $lastScheduledJobId" }
        )
        return lastScheduledJobId
    }

    override fun deleteCampaign2(campaignId: String) {
        try {
            sdkInstance.logger.log(
                message = { "$tag deleteCampaign() : $campaignId" },
            )
            dataAccessor.getDatabaseManager().delete(
                "TRIGGERED_CAMPAIGN_PATHS",
                queryFilter = QueryFilter(
                    "campaign_id = ?",
                    args = arrayOf(campaignId)
                )
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                logLevel = 1,
                throwable = t,
                message = { "$tag deleteCampaign() : " }
            )
        }
    }

    /**
     * Inserts without checking for an existing campaign id; isCampaignPathExist2 is the separate
     * check a caller can run first.
     */
    override fun saveCampaignForModule2(campaignEntity: CampaignEntity) {
        try {
            sdkInstance.logger.log(
                message = { "$tag saveCampaignForModule() : $campaignEntity" }
            )
            dataAccessor.getDatabaseManager().insert(
                "TRIGGERED_CAMPAIGN_PATHS",
                mapper.toContentValues(campaignEntity)
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                1,
                t
            ) { "$tag saveCampaignForModule() : " }
        }
    }
}
