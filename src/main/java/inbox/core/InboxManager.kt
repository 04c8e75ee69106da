/*
 * Forwards inbox calls to a handler that is loaded by reflection when the object is first
 * initialized, so the inbox implementation does not need to be on the classpath. If loading fails,
 * handler stays null and every call does nothing, with moduleInfo returning an empty list.
 */
package inbox.core

import android.content.Context
import database.DatabaseManager
import logger.Logger2
import model.ModuleInfo
import core.SdkInstance
/**
 * Entry point for communicating with the Inbox module of the SDK; calls are forwarded to the
 * module's handler when that module is present.
 */
object InboxManager {
  private var handler: InboxHandler? = null

  /**
   * This runs once, before any member is used, so handler is settled by the first access.
   */
  init {
    loadInAppHandler()
  }

  val moduleInfo: List<ModuleInfo>
    get() = handler?.moduleInfo ?: emptyList()

  fun clearData(context: Context, sdkInstance: SdkInstance) {
    handler?.clearData(context, sdkInstance)
  }

  fun onDatabaseMigration(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    encryptedSdkInstance: SdkInstance,
    unencryptedDbAdapter: DatabaseManager,
    encryptedDbAdapter: DatabaseManager
  ) {
    handler?.onDatabaseMigration(
      context,
      unencryptedSdkInstance,
      encryptedSdkInstance,
      unencryptedDbAdapter,
      encryptedDbAdapter
    )
  }

  private fun loadInAppHandler() {
    try {
      val handlerClass = Class.forName("com.moengage.inbox.core.internal.InboxHandlerImpl")
      // newInstance needs a no-argument constructor; a missing class, a failed construction or a
      // failed cast all fall into the catch below.
      handler = handlerClass.newInstance() as InboxHandler
    } catch (throwable: Throwable) {
      Logger2.log { "Core_InboxManager loadInAppHandler() : Inbox Module not present " }
    }
  }
}
