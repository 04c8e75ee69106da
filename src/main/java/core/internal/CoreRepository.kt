/*
 * Reads and writes one instance's remote-log state and its pending logs through StorageProvider.
 * storeLogs turns each log into a JSON row, which LogUploader later reads back with a matching
 * parser.
 */
package core.internal

import android.content.ContentValues
import android.content.Context
import core.SdkInstance
import core.migration.StorageProvider
import logdata.Log2
import logdata.LogUploadState
import org.json.JSONArray
import org.json.JSONObject

/**
 * The core's stored data of one instance: the remote-logging state in its preferences and the
 * log entries waiting for upload in its database (table REMOTE_LOGS, one JSON entry a row).
 */
internal class CoreRepository(private val context: Context, private val sdkInstance: SdkInstance) {

    /**
     * Looked up on every call rather than held, so each operation uses whatever storage
     * StorageProvider returns for the instance at that moment.
     */
    private fun storage() = StorageProvider.getStorage(context, sdkInstance)

    /**
     * Writes the three state values under fixed keys. clearLogState removes the same three, after
     * which getLogUploadState returns its defaults.
     */
    fun storeLogUploadState(state: LogUploadState) {
        storage().getPreferences().apply {
            putInt(KEY_LOG_LEVEL, state.logLevel)
            putBoolean(KEY_LOG_ENABLED, state.isLoggingEnabled)
            putLong(KEY_LOG_EXPIRY, state.expiryTime)
        }
    }

    /** Logging off at level 0 with no expiry when nothing is stored. */
    fun getLogUploadState(): LogUploadState = storage().getPreferences().let {
        LogUploadState(
            it.getInt(KEY_LOG_LEVEL, 0),
            it.getBoolean(KEY_LOG_ENABLED, false),
            it.getLong(KEY_LOG_EXPIRY, -1L)
        )
    }

    fun clearLogState() {
        storage().getPreferences().apply {
            remove(KEY_LOG_LEVEL)
            remove(KEY_LOG_ENABLED)
            remove(KEY_LOG_EXPIRY)
        }
    }

    /**
     * All logs go in one insertAll call, one row each. The log column holds JSON text such as
     * {"type":…,"time":…,"details":{"message":…,"data":[{"name":…,"value":…}]}}.
     */
    fun storeLogs(logs: List<Log2>) {
        storage().getDatabaseManager().insertAll(TABLE_REMOTE_LOGS, logs.map { log ->
            ContentValues().apply { put(COLUMN_LOG, toJson(log).toString()) }
        })
    }

    private fun toJson(log: Log2): JSONObject {
        val attributes = JSONArray()
        log.logDetails.logData.forEach { attributes.put(JSONObject().put("name", it.name).put("value", it.value)) }
        val details = JSONObject()
            .put("message", log.logDetails.message)
            .put("data", attributes)
        // A null stack trace is left out instead of being stored as null, and the reader tells the
        // cases apart by whether the key exists.
        log.logDetails.stackTrace?.let { details.put("stackTrace", it) }
        return JSONObject()
            .put("type", log.logType)
            .put("time", log.time)
            .put("details", details)
    }

    companion object {
        /**
         * The table and column names are public because LogUploader queries and deletes the same
         * rows; the preference keys stay private.
         */
        const val TABLE_REMOTE_LOGS = "REMOTE_LOGS"
        const val COLUMN_LOG = "log"
        private const val KEY_LOG_LEVEL = "remote_log_level"
        private const val KEY_LOG_ENABLED = "remote_log_enabled"
        private const val KEY_LOG_EXPIRY = "remote_log_expiry"
    }
}
