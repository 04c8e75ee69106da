/*
 * Reads every log text from the plain database's REMOTE_LOGS table and writes the texts into the
 * encrypted database in one insertAll transaction, where new _id values are assigned. Any error is
 * logged through the encrypted instance's logger and swallowed, so run never throws. The cursor is
 * closed in every case.
 */
package dbmigration

import android.content.Context
import android.database.Cursor
import android.content.ContentValues
import core.SdkInstance
import database.DatabaseManager
import storage.QueryParams

/**
 * Migrates the core's own tables from the plain database to the encrypted one: the log entries
 * waiting for upload (REMOTE_LOGS) are copied row by row.
 */
class MigrationRunner(
    private val context: Context,
    private val unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DatabaseManager,
    private val encryptedDbAdapter: DatabaseManager
) {
    private val tag = "Core_MigrationRunner"

    fun run() {
        var cursor: Cursor? = null
        try {
            // Only the log column is requested, so cursor.getString(0) below reads that column.
            cursor = unencryptedDbAdapter.query("REMOTE_LOGS", QueryParams(arrayOf("log"), null))
            val rows = mutableListOf<ContentValues>()
            while (cursor != null && cursor.moveToNext()) {
                rows.add(ContentValues().apply { put("log", cursor.getString(0)) })
            }
            encryptedDbAdapter.insertAll("REMOTE_LOGS", rows)
            encryptedSdkInstance.logger.log { "$tag run() : copied ${rows.size} log entries" }
        } catch (t: Throwable) {
            encryptedSdkInstance.logger.log(1, t) { "$tag run() : " }
        } finally {
            cursor?.close()
        }
    }
}
