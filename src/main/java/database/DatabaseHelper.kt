/*
 * Creates one SDK instance's SQLite file at schema version 1 and makes both tables on first open,
 * each with an auto-increment _id key. SQLiteOpenHelper calls onCreate only when the file has no
 * schema version yet. It calls onUpgrade only when the stored version is lower than 1. Because the
 * statements use IF NOT EXISTS, running them on a file that already has the tables changes
 * nothing.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import core.SdkInstance

/**
 * Opens the database file [name] of one SDK instance and creates the tables whose schemas are in
 * this tree: the core's log entries waiting for upload, and the trigger paths (columns as
 * schema.Columns and trigger.local.CampaignMapper use them). The tables of the other SDK modules
 * are not in this tree.
 */
internal class DatabaseHelper(
    context: Context,
    name: String,
    private val sdkInstance: SdkInstance
) : SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        sdkInstance.logger.log { "Core_DatabaseHelper onCreate() : $databaseName" }
        db.execSQL("CREATE TABLE IF NOT EXISTS REMOTE_LOGS (_id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT)")
        // The times and the job id are INTEGER columns, while the ids, the module name, the
        // trigger path and the last primary event are TEXT.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS TRIGGERED_CAMPAIGN_PATHS (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "campaign_id TEXT, module TEXT, trigger_campaign_path TEXT, primary_event_time INTEGER, " +
                "campaign_expiry_time INTEGER, time_for_secondary_event INTEGER, job_id INTEGER, last_primary_event TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        sdkInstance.logger.log { "Core_DatabaseHelper onUpgrade() : $oldVersion -> $newVersion" }
    }
}
