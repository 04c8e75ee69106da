package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import core.SdkInstance

/**
 * Opens the database file [name] of one SDK instance. The tables belong to the SDK modules,
 * whose schemas are not in this tree, so none is created here.
 */
internal class DatabaseHelper(
    context: Context,
    name: String,
    private val sdkInstance: SdkInstance
) : SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        sdkInstance.logger.log { "Core_DatabaseHelper onCreate() : $databaseName" }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        sdkInstance.logger.log { "Core_DatabaseHelper onUpgrade() : $oldVersion -> $newVersion" }
    }
}
