/*
 * Creates the TutorialInfo table on the given database, one row per guid with type, payload,
 * expiry and download state, then adds its guid index, logging each phase.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.List;

public final class TutorialInfoUpgrade {
    private static final String TAG = "DatabaseUpgrade_1_31";

    public static void upgrade(SQLiteDatabase db) {
        Logger2.log(TAG, "[createNewTables] start");
        // isDownloaded defaults to 0, so inserts that omit it record the tutorial as not
        // downloaded. A repeated guid replaces the earlier row.
        final String createTableSql =
                "CREATE TABLE TutorialInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,guid TEXT NOT NULL,type TEXT,payload TEXT,expiredDate TEXT,lastModified INTEGER,isDownloaded INTEGER DEFAULT 0,UNIQUE (guid) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
        Logger2.log(TAG, "[createNewTables] end");

        Logger2.log(TAG, "[createNewTableIndexes] start");
        // Runs after CREATE TABLE because the index refers to the new table.
        for (String createIndexSql : TutorialInfoIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        Logger2.log(TAG, "[createNewTableIndexes] end");
    }

    public static final class TutorialInfoIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("TutorialInfo", "guid")
        );
    }
}
