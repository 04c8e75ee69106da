/*
 * Migration hook for the trigger module: it builds a CampaignPathMigrator from the plain and
 * encrypted instances and database managers, then runs it once. Both instances and databases must
 * be open when it is called.
 */
package triggers

import android.content.Context
import core.SdkInstance
import database.DatabaseManager
import trigger.local.CampaignPathMigrator

/**
 * The trigger-evaluation module's part of the storage-encryption migration: its stored campaign
 * paths are copied from the plain database to the encrypted one.
 */
object TriggerModuleManager {
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseManager,
        encryptedDbAdapter: DatabaseManager
    ) {
        // A new migrator on every call; no state is kept between migrations.
        CampaignPathMigrator(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        ).migrateTriggeredCampaignPaths()
    }
}
