// Stand-in for the database migration of the in-app messaging module, whose tables and migration code are not in
// this tree: with none of its data stored there is nothing to copy, so this does nothing.
package messaging

import android.content.Context
import core.SdkInstance
import database.DatabaseManager

object MessagingModuleManager {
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
