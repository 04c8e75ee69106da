/*
 * The ApiService is a constructor parameter with a default built from the instance, so another
 * service can be passed in instead.
 */
package core.internal

import android.content.Context
import api.LogRequest
import api.QueryParams
import core.SdkInstance
import core.migration.StorageProvider
import local.LocalStorageHelper
import logdata.Log2
import logdata.LogAttribute
import logdata.LogDetails
import network.ApiManager
import network.ApiService
import network.ApiServiceImpl
import org.json.JSONObject
import storage.QueryFilter
import storage.QueryParams as DbQueryParams

/**
 * Sends the remote logs CoreRepository stored (table REMOTE_LOGS) to the backend in one request and then deletes the
 * rows it sent: the API layer reports no result for logs, so they are not kept for a retry.
 */
internal class LogUploader(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val apiService: ApiService = ApiServiceImpl(ApiManager(sdkInstance))
) {

    fun uploadLogs() {
        val storage = StorageProvider.getStorage(context, sdkInstance)
        val db = storage.getDatabaseManager()
        // Rows come in ascending _id order, so lastId ends as the highest id read. It stays -1
        // only when no row was read, and then the method returns early.
        var lastId = -1L
        val logs = mutableListOf<Log2>()
        db.query(CoreRepository.TABLE_REMOTE_LOGS, DbQueryParams(arrayOf("_id", CoreRepository.COLUMN_LOG), null, orderBy = "_id"))
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    lastId = cursor.getLong(0)
                    // A row whose JSON lacks type, time, details, message or data makes
                    // getJSONObject or getString throw. That ends the upload before anything is
                    // sent or deleted.
                    logs.add(fromJson(JSONObject(cursor.getString(1))))
                }
            }
        // With no rows, no request is sent and nothing is deleted.
        if (logs.isEmpty()) return
        val uniqueId = LocalStorageHelper(sdkInstance, storage).getUniqueId()
        apiService.sendLogs(LogRequest(QueryParams(sdkInstance.initConfig.appId, uniqueId), null, logs))
        // Deleting by _id <= lastId, rather than clearing the table, keeps rows stored after the
        // query. For example, if ids 1 to 5 were read and row 6 arrives while sending, only rows 1
        // to 5 are removed.
        db.delete(CoreRepository.TABLE_REMOTE_LOGS, QueryFilter("_id <= ?", arrayOf(lastId.toString())))
    }

    /** Reads back the form CoreRepository.storeLogs writes. */
    private fun fromJson(json: JSONObject): Log2 {
        val details = json.getJSONObject("details")
        val data = details.getJSONArray("data")
        return Log2(
            json.getString("type"),
            json.getString("time"),
            LogDetails(
                details.getString("message"),
                (0 until data.length()).map { LogAttribute(data.getJSONObject(it).getString("name"), data.getJSONObject(it).getString("value")) },
                details.optString("stackTrace").takeIf { details.has("stackTrace") }
            )
        )
    }
}
