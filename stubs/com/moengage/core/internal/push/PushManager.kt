// Stand-in for the database migration of the push module, whose tables and migration code are not in
// this tree: with none of its data stored there is nothing to copy, so this does nothing.
package com.moengage.core.internal.push

import android.content.Context
import core.SdkInstance
import database.DatabaseManager

object PushManager {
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
