// Stand-in for the core's own table migration (plain database to encrypted database). The
// core's tables are not in this tree, so there is nothing to copy and run() does nothing.
package dbmigration

import android.content.Context
import core.SdkInstance
import database.DatabaseManager

@Suppress("UNUSED_PARAMETER")
class MigrationRunner(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    encryptedSdkInstance: SdkInstance,
    unencryptedDbAdapter: DatabaseManager,
    encryptedDbAdapter: DatabaseManager
) {
    fun run() {
    }
}
