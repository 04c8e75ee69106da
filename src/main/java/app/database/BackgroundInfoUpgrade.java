/*
 * Creates the BackgroundInfo table on the given database and then its GUID index, logging the
 * start and end of each phase.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.List;

public final class BackgroundInfoUpgrade {
    private static final String TAG = "DatabaseUpgrade_1_30";

    public static void upgrade(SQLiteDatabase db) {
        Logger2.log(TAG, "[createNewTables] start");
        // UNIQUE (GUID) ON CONFLICT REPLACE makes SQLite delete an existing row with the same GUID
        // before inserting, so each GUID keeps at most one row. Without IF NOT EXISTS, this throws
        // if the table already exists.
        final String createTableSql =
                "CREATE TABLE BackgroundInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT NOT NULL,payload TEXT,usageType TEXT,expiredDate TEXT,rootFolder TEXT NOT NULL,version INT,data TEXT,isDeleted INTEGER,UNIQUE (GUID) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
        Logger2.log(TAG, "[createNewTables] end");

        Logger2.log(TAG, "[createNewTableIndexes] start");
        // Indexes must come after the table, since CREATE INDEX on a missing table fails.
        for (String createIndexSql : BackgroundInfoIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        Logger2.log(TAG, "[createNewTableIndexes] end");
    }

    public static final class BackgroundInfoIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("BackgroundInfo", "GUID")
        );
    }
}
