/*
 * Wraps a DatabaseHelper, whose database name comes from SharedPrefUtils for the given
 * SdkInstance, in a DatabaseHandler and forwards each query, insert, update, delete, count and
 * clear call to that handler. Arguments and results pass through unchanged.
 */
package database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import storage.QueryFilter
import storage.QueryParams
import core.SdkInstance
import core.migration.SharedPrefUtils

class DatabaseManager(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {

    private val helper = DatabaseHelper(context, SharedPrefUtils.getDatabaseName(sdkInstance), sdkInstance)
    /**
     * Both the helper and this handler are created once, at construction. Every method below uses
     * this same handler, so all calls through one manager share one helper.
     */
    private val handler = DatabaseHandler(helper)

    fun query(tableName: String, queryParams: QueryParams): Cursor? {
        return handler.query(tableName, queryParams)
    }

    fun delete(tableName: String, queryFilter: QueryFilter?): Int {
        return handler.delete(tableName, queryFilter)
    }

    fun insert(tableName: String, contentValue: ContentValues): Long {
        return handler.insert(tableName, contentValue)
    }

    fun insertAll(tableName: String, contentValues: List<ContentValues>) {
        handler.insertAll(tableName, contentValues)
    }

    fun update(tableName: String, contentValue: ContentValues, whereClause: QueryFilter?): Int {
        return handler.update(tableName, contentValue, whereClause)
    }

    fun count(tableName: String): Long {
        return handler.count(tableName)
    }

    fun clear() {
        handler.clear()
    }

}
