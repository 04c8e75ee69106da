/*
 * Converts campaign entities to and from rows of the TRIGGERED_CAMPAIGN_PATHS table. The trigger
 * path and the last primary event are stored encrypted through SharedPrefUtils with this mapper's
 * context and SDK instance. A row can therefore only be read back by a mapper built with the
 * instance that wrote it. toContentValues builds a row for insert or update. getJobIds and
 * getActiveCampaigns walk a cursor, and getActiveCampaigns hands each row to mapCursorToCampaign.
 */
package trigger.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import core.migration.SharedPrefUtils
import entity.CampaignEntity
import evaluator.Module
import core.SdkInstance
import org.json.JSONObject

internal class CampaignMapper(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    /**
     * A null lastPrimaryEvent is written as the encrypted text of an empty JSON object, because
     * toJson returns {} for null.
     */
    fun toContentValues(campaignEntity: CampaignEntity): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("campaign_id", campaignEntity.campaignId)
        contentValues.put("module", campaignEntity.module.name)
        contentValues.put(
            "trigger_campaign_path", SharedPrefUtils.encryptString(
                context,
                sdkInstance,
                campaignEntity.triggerCampaignPath.toString()
            )
        )
        contentValues.put("primary_event_time", campaignEntity.primaryEventTime)
        contentValues.put("campaign_expiry_time", campaignEntity.campaignExpiryTime)
        contentValues.put("time_for_secondary_event", campaignEntity.timeForSecondaryEvent)
        contentValues.put("job_id", campaignEntity.jobId)
        contentValues.put(
            "last_primary_event",
            SharedPrefUtils.encryptString(
                context,
                sdkInstance,
                toJson(campaignEntity.lastPrimaryEvent).toString()
            )
        )
        return contentValues
    }

    /**
     * Reads column index 0 of every row, so the query must put job_id first, as
     * getAllJobIdsForModule2 does by projecting only that column. A null or empty cursor gives an
     * empty list. The cursor is not closed here; the caller closes it.
     */
    fun getJobIds(cursor: Cursor?): List<Int> {
        cursor?.let {
            if (it.moveToFirst()) {
                val jobIds = ArrayList<Int>()
                do {
                    jobIds.add(it.getInt(0))
                } while (it.moveToNext())
                return jobIds
            }
        }
        return emptyList()
    }

    /**
     * A null or empty cursor gives an empty list. An exception while mapping any row ends the
     * whole call, so no partial list is returned.
     */
    fun getActiveCampaigns(cursor: Cursor?): List<CampaignEntity> {
        cursor?.let {
            if (it.moveToFirst()) {
                val campaignEntities = ArrayList<CampaignEntity>()
                do {
                    campaignEntities.add(mapCursorToCampaign(it))
                } while (it.moveToNext())
                return campaignEntities
            }
        }
        return emptyList()
    }

    /**
     * Reads fixed column positions 1 to 8 and never reads column 0, so the projection must keep
     * this order. Module.valueOf throws if the stored text matches no constant, and JSONObject
     * throws if the decrypted text is not valid JSON.
     */
    fun mapCursorToCampaign(cursor: Cursor): CampaignEntity {
        val campaignId = cursor.getString(1)
        val module = Module.valueOf(cursor.getString(2))
        val triggerCampaignPath = JSONObject(
            SharedPrefUtils.decryptString(
                context,
                sdkInstance,
                cursor.getString(3)
            )
        )
        val primaryEventTime = cursor.getLong(4)
        val campaignExpiryTime = cursor.getLong(5)
        val timeForSecEvent = cursor.getLong(6)
        val jobId = cursor.getInt(7)
        // When the stored value is an empty object, toEnrichedEvent finds no name and yields null,
        // which mirrors how toContentValues writes a null event.
        val lastPrimaryEvent =
            toEnrichedEvent(
                JSONObject(
                    SharedPrefUtils.decryptString(
                        context,
                        sdkInstance,
                        cursor.getString(8)
                    )
                )
            )
        return CampaignEntity(
            campaignId,
            module,
            triggerCampaignPath,
            primaryEventTime,
            campaignExpiryTime,
            timeForSecEvent,
            jobId,
            lastPrimaryEvent
        )
    }
}
