/*
 * Creates three tag tables in one step: tag groups, tags, and links from tags to GUIDs. Each is
 * keyed by a Type column. All three tables are created before any index, then each table's index
 * list is run in the same order. Start and end of both phases are logged.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.List;

public final class GenericTagUpgrade {
    private static final String TAG = "DatabaseUpgrade_1_23";

    public static void upgrade(SQLiteDatabase db) {
        Logger2.log(TAG, "[createNewTables] start");
        // Group rows are unique per (Type, Id); a second insert with the same pair replaces the
        // first row.
        final String createTableSql =
                "CREATE TABLE GenericTagGroup (_id INTEGER PRIMARY KEY AUTOINCREMENT,Type TEXT NOT NULL,Id INTEGER,Name TEXT,IsFreeTag INTEGER,UNIQUE (Type,Id) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
        // Tags use the same (Type, Id) uniqueness as groups. TagGroupId holds the group's Id
        // without a foreign key constraint.
        final String createTable2Sql =
                "CREATE TABLE GenericTag (_id INTEGER PRIMARY KEY AUTOINCREMENT,Type TEXT NOT NULL,TagGroupId INTEGER,Id INTEGER,Name TEXT,ImgURL TEXT,UNIQUE (Type,Id) ON CONFLICT REPLACE);";
        db.execSQL(createTable2Sql);
        // A link row is unique per (Type, TagId, Guid), so one GUID may carry many tags of one
        // Type.
        final String createTable3Sql =
                "CREATE TABLE GenericTagGuid (_id INTEGER PRIMARY KEY AUTOINCREMENT,Type TEXT NOT NULL,SubType TEXT NOT NULL,TagId INTEGER,Is3d INTEGER,Guid TEXT NOT NULL,UNIQUE (Type,TagId,Guid) ON CONFLICT REPLACE);";
        db.execSQL(createTable3Sql);
        Logger2.log(TAG, "[createNewTables] end");

        // Index creation waits until all three tables exist, since each statement names its table.
        Logger2.log(TAG, "[createNewTableIndexes] start");
        for (String createIndexSql : GenericTagGroupIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        for (String createIndexSql : GenericTagIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        for (String createIndexSql : GenericTagGuidIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        Logger2.log(TAG, "[createNewTableIndexes] end");
    }

    public static final class GenericTagGroupIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("GenericTagGroup", "Type")
        );
    }

    public static final class GenericTagIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("GenericTag", "Type", "TagGroupId")
        );
    }

    /**
     * Four columns are passed in this order. Queries should filter on them from Type onward to use
     * the index.
     */
    public static final class GenericTagGuidIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("GenericTagGuid", "Type", "SubType", "TagId", "Is3d")
        );
    }
}
