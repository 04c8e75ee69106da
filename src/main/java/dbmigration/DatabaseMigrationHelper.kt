package dbmigration

import android.content.Context
import core.SdkInstance
import database.DatabaseManager

/**
 * Ties an instance's database to what its migrations need (held by storage.DatabaseHelper).
 */
class DatabaseMigrationHelper(
    val context: Context,
    val databaseManager: DatabaseManager,
    val sdkInstance: SdkInstance
)
