/*
 * Creates the SkinCareProduct table, one Payload per ProductId, and the SkinCareProductRelation
 * table, which links products by ReferencedId. After both tables exist, it adds each table's
 * index. Start and end are logged for table creation and for index creation.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.List;

public final class SkinCareProductUpgrade {
    private static final String TAG = "DatabaseUpgrade_1_25";

    public static void upgrade(SQLiteDatabase db) {
        Logger2.log(TAG, "[createNewTables] start");
        // Uniqueness on ProductId makes an insert of an existing ProductId replace the old row.
        final String createTableSql =
                "CREATE TABLE SkinCareProduct (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,Payload TEXT,LastModified INTEGER,UNIQUE (ProductId) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
        // A (ProductId, ReferencedId) pair appears once. Reinserting it replaces the row, so the
        // relation stays a set of pairs.
        final String createTable2Sql =
                "CREATE TABLE SkinCareProductRelation (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,ReferencedId TEXT NOT NULL,UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE);";
        db.execSQL(createTable2Sql);
        Logger2.log(TAG, "[createNewTables] end");

        Logger2.log(TAG, "[createNewTableIndexes] start");
        // The product table's index is created first, then the relation table's.
        for (String createIndexSql : SkinCareProductIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        for (String createIndexSql : SkinCareProductRelationIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        Logger2.log(TAG, "[createNewTableIndexes] end");
    }

    /**
     * ProductId leads the column order and ReferencedId follows, so lookups by ProductId alone can
     * use the index.
     */
    public static final class SkinCareProductRelationIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("SkinCareProductRelation", "ProductId", "ReferencedId")
        );
    }

    public static final class SkinCareProductIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("SkinCareProduct", "ProductId")
        );
    }
}
