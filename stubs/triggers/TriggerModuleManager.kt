// Stand-in for the database migration of the trigger-evaluation module. Its path migration
// (trigger/local/CampaignPathMigrator) needs the rest of that module, which is not in the build,
// so this does nothing.
package triggers

import android.content.Context
import core.SdkInstance
import database.DatabaseManager

object TriggerModuleManager {
    @Suppress("UNUSED_PARAMETER")
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseManager,
        encryptedDbAdapter: DatabaseManager
    ) {
    }
}
