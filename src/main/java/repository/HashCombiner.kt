/*
 * Debugger config is kept by the core repository, while the session and device ids live in this
 * instance's preferences. Every method fetches its store anew from the same context and instance.
 * onDebuggerEnabled starts remote logging for the SDK_DEBUGGER source.
 */
package repository

import android.content.Context
import core.SdkInstance
import core.internal.CoreFacade
import core.migration.StorageProvider
import logdata.LogUploadState
import logdata.RemoteLogSource
import logger.RemoteLogManager
import java.util.UUID

/**
 * The SDK debugger's stored state of one instance: the log upload state (kept by the core
 * repository), the debugger session id and the device id, in the instance's preferences.
 */
internal class HashCombiner(private val context: Context, private val sdkInstance: SdkInstance) {

    private fun preferences() = StorageProvider.getStorage(context, sdkInstance).getPreferences()

    fun storeDebuggerConfig(state: LogUploadState) {
        // Stored in the core repository rather than these preferences. clearSessionId leaves the
        // config alone, and clearDebuggerConfig leaves the session id alone.
        CoreFacade.getRepository(context, sdkInstance).storeLogUploadState(state)
    }

    fun getDebuggerConfig(): LogUploadState = CoreFacade.getRepository(context, sdkInstance).getLogUploadState()

    fun clearDebuggerConfig() {
        CoreFacade.getRepository(context, sdkInstance).clearLogState()
    }

    fun storeSessionId(sessionId: String) {
        preferences().putString(KEY_SESSION_ID, sessionId)
    }

    /**
     * Null until storeSessionId has run, and again after clearSessionId.
     */
    fun getSessionId(): String? = preferences().getString(KEY_SESSION_ID, null)

    fun clearSessionId() {
        preferences().remove(KEY_SESSION_ID)
    }

    /** The instance's device id, made (a random UUID) and stored the first time it is asked for. */
    fun getDeviceId(): String = preferences().getString(KEY_DEVICE_ID, null)
        ?: UUID.randomUUID().toString().also { preferences().putString(KEY_DEVICE_ID, it) }

    /** Turns remote logging on from the debugger state just stored. */
    fun onDebuggerEnabled() {
        RemoteLogManager.setupLogger(context, sdkInstance, RemoteLogSource.SDK_DEBUGGER)
    }

    private companion object {
        /**
         * Renaming either key orphans the values already stored under the old name.
         */
        const val KEY_SESSION_ID = "sdk_debugger_session_id"
        const val KEY_DEVICE_ID = "sdk_device_id"
    }
}
