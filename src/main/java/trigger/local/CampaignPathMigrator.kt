/*
 * Copies every row of the campaign path table from an unencrypted database into an encrypted one.
 * Each row is read and decrypted by a mapper bound to the unencrypted instance, then re-encrypted
 * by a mapper bound to the encrypted instance, before it is inserted. Progress and failures are
 * logged through the encrypted instance's logger.
 */
package trigger.local

import android.content.Context
import android.database.Cursor
import database.DatabaseManager
import core.SdkInstance
import schema.Columns
import storage.QueryParams

internal class CampaignPathMigrator(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DatabaseManager,
    private val encryptedDbAdapter: DatabaseManager
) {
    private val tag = "TriggerEvaluator_1.3.0_DatabaseMigrationHandler"

    private val unEncryptedEntitiesMapper = CampaignMapper(
        context = context,
        sdkInstance = unencryptedSdkInstance,
    )

    private val encryptedEntitiesMapper = CampaignMapper(
        context = context,
        sdkInstance = encryptedSdkInstance
    )

    // Reads every stored campaign path with the unencrypted instance and writes it again with the encrypted one.
    fun migrateTriggeredCampaignPaths() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log(message = {
                "$tag migrateTriggeredCampaignPathForModule() : will migrate data"
            })
            // No filter is given, so every stored campaign path is read.
            cursor = unencryptedDbAdapter.query(
                "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = QueryParams(Columns.all(), null)
            )
            cursor?.let { c ->
                if (c.moveToFirst()) {
                    do {
                        // An exception on any row ends the loop, and the rows after it are not
                        // copied; the error is only logged.
                        val campaignEntity = unEncryptedEntitiesMapper.mapCursorToCampaign(c)
                        encryptedDbAdapter.insert(
                            "TRIGGERED_CAMPAIGN_PATHS",
                            encryptedEntitiesMapper.toContentValues(campaignEntity)
                        )
                    } while (c.moveToNext())
                }
            }
            encryptedSdkInstance.logger.log(message = {
                "$tag migrateTriggeredCampaignPathForModule() : migration completed"
            })
        } catch (t: Throwable) {
            encryptedSdkInstance.logger.log(
                logLevel = 1,
                throwable = t,
                message = { "$tag migrateTriggeredCampaignPathForModule() : " }
            )
        } finally {
            // Runs on both the success and the failure path, so the source cursor is always
            // released.
            cursor?.close()
        }
    }
}
