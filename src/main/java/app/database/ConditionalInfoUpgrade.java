/*
 * Creates the ConditionalInfo table on the given database, which holds one Info text per GUID,
 * then adds its GUID index, logging each phase.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.List;

public final class ConditionalInfoUpgrade {
    private static final String TAG = "DatabaseUpgrade_1_27";

    public static void upgrade(SQLiteDatabase db) {
        Logger2.log(TAG, "[createNewTables] start");
        // ON CONFLICT REPLACE means inserting a GUID that already exists replaces the old row.
        // Without IF NOT EXISTS, this throws if the table is already there.
        final String createTableSql =
                "CREATE TABLE ConditionalInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT NOT NULL,Info TEXT,UNIQUE (GUID) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
        Logger2.log(TAG, "[createNewTables] end");

        Logger2.log(TAG, "[createNewTableIndexes] start");
        // Runs after the table is created, because the index needs the table.
        for (String createIndexSql : ConditionalInfoIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        Logger2.log(TAG, "[createNewTableIndexes] end");
    }

    public static final class ConditionalInfoIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("ConditionalInfo", "GUID")
        );
    }
}
