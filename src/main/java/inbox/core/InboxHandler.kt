/*
 * Defines what the Inbox module implements for InboxManager: clearing its data for an SDK instance
 * and handling a migration given unencrypted and encrypted instances and databases.
 */
package inbox.core

import android.content.Context
import core.internal.ModuleHandler
import database.DatabaseManager
import core.SdkInstance
interface InboxHandler : ModuleHandler {

  fun clearData(context: Context, sdkInstance: SdkInstance)

  fun onDatabaseMigration(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    encryptedSdkInstance: SdkInstance,
    unencryptedDbAdapter: DatabaseManager,
    encryptedDbAdapter: DatabaseManager
  )
}
