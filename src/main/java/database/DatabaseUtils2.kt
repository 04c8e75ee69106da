package database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import core.SdkInstance
/**
 * Check if a field exists in a Table.
 *
 * @param tableName   Name of the table.
 * @param columnName  Name of the field which needs to be checked.
 * @return  True if the field is found in the table, false otherwise.
 */
fun isFieldExists2(sdkInstance: SdkInstance, database: SQLiteDatabase, tableName: String, columnName: String): Boolean {
    sdkInstance.logger.log {
        "Core_DatabaseUtils isFieldExists() : TableName: $tableName, Field Name: $columnName"
    }
    val cursor: Cursor? = database.rawQuery("PRAGMA table_info($tableName)", null)
    val tableFields: ArrayList<String> = ArrayList()
    try {
        // No rows means the table does not exist, so this returns false before the field list is
        // checked.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val columnIndex: Int = cursor.getColumnIndex("name")
                // getColumnIndex returns -1 when the column is missing; the row is skipped rather
                // than read at an invalid index.
                if (columnIndex != -1) {
                    val fieldName: String = cursor.getString(columnIndex)
                    tableFields.add(fieldName)
                }
            } while (cursor.moveToNext())
        } else {
            sdkInstance.logger.log { "Core_DatabaseUtils isFieldExists() : No info found for table." }
            return false
        }
    } catch (e: Throwable) {
        // Level 1 is the error level
        sdkInstance.logger.log(1, e) { "Core_DatabaseUtils isFieldExists() : " }
    } finally {
        cursor?.close()
    }
    return tableFields.contains(columnName)
}

fun isTableExists(database: SQLiteDatabase, tableName: String): Boolean {
    var cursor: Cursor? = null
    try {
        cursor = database.rawQuery(
            "select DISTINCT tbl_name from sqlite_master where tbl_name = ?", arrayOf(tableName)
        )
        // The table name is bound as an argument. Any matching row in sqlite_master means the
        // table exists.
        if (cursor != null && cursor.count > 0) {
            return true
        }
    } finally {
        cursor?.close()
    }
    return false
}
