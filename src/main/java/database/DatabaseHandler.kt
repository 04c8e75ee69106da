/*
 * Thin wrappers over SQLiteDatabase that take a table name plus QueryParams or QueryFilter and
 * pass the selection and args on to Android's query, delete, insert and update. Reads use the
 * helper's readable database and writes use its writable one. Each call asks the helper again, so
 * the call after clear() reopens the file. insertAll is the only multi-row write, and it puts all
 * of its rows into one transaction.
 */
package database

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import storage.QueryFilter
import storage.QueryParams

/**
 * Runs the queries of DatabaseManager on [helper]'s database; values are always bound as
 * arguments.
 */
internal class DatabaseHandler(private val helper: DatabaseHelper) {

    /**
     * A limit of -1 means no LIMIT clause, and any other value, such as 20, is sent as the string
     * "20". A null queryFilter selects every row.
     */
    fun query(tableName: String, queryParams: QueryParams): Cursor? =
        helper.readableDatabase.query(
            tableName,
            queryParams.columns,
            queryParams.queryFilter?.selection,
            queryParams.queryFilter?.args,
            queryParams.groupBy,
            queryParams.having,
            queryParams.orderBy,
            if (queryParams.limit != -1) queryParams.limit.toString() else null
        )

    /**
     * A null whereClause deletes every row of the table.
     */
    fun delete(tableName: String, whereClause: QueryFilter?): Int =
        helper.writableDatabase.delete(tableName, whereClause?.selection, whereClause?.args)

    /**
     * Returns the new row id, or -1 when SQLite rejects the row; insert reports that by its return
     * value rather than by throwing.
     */
    fun insert(tableName: String, contentValue: ContentValues): Long =
        helper.writableDatabase.insert(tableName, null, contentValue)

    fun insertAll(tableName: String, contentValues: List<ContentValues>) {
        val database = helper.writableDatabase
        // The rows are committed together. If an exception escapes the loop, endTransaction runs
        // without setTransactionSuccessful and rolls back every row inserted so far.
        database.beginTransaction()
        try {
            contentValues.forEach { database.insert(tableName, null, it) }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun update(tableName: String, contentValue: ContentValues, whereClause: QueryFilter?): Int =
        helper.writableDatabase.update(tableName, contentValue, whereClause?.selection, whereClause?.args)

    /**
     * Counts every row of the table with a SELECT COUNT(*) on the readable database.
     */
    fun count(tableName: String): Long =
        DatabaseUtils.queryNumEntries(helper.readableDatabase, tableName)

    /** Releases the database; the next call opens it again. */
    fun clear() {
        helper.close()
    }
}
