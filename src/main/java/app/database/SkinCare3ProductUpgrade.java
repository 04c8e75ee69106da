/*
 * Creates a product table holding a Payload and LastModified per ProductId, plus a relation table
 * pairing a ProductId with a ReferencedId. Both tables are created before any index. Each table's
 * index list then runs in turn: product first, then relation. Both phases are logged.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.List;

public final class SkinCare3ProductUpgrade {
    private static final String TAG = "DatabaseUpgrade_1_26";

    public static void upgrade(SQLiteDatabase db) {
        Logger2.log(TAG, "[createNewTables] start");
        // One row per ProductId; inserting a known ProductId replaces its row and the stored
        // Payload.
        final String createTableSql =
                "CREATE TABLE SkinCare3Product (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,Payload TEXT,LastModified INTEGER,UNIQUE (ProductId) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
        // Each (ProductId, ReferencedId) pair is stored once. A duplicate pair replaces the
        // existing row rather than adding another.
        final String createTable2Sql =
                "CREATE TABLE SkinCare3ProductRelation (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,ReferencedId TEXT NOT NULL,UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE);";
        db.execSQL(createTable2Sql);
        Logger2.log(TAG, "[createNewTables] end");

        Logger2.log(TAG, "[createNewTableIndexes] start");
        // Product indexes run before relation indexes, whatever order the holder classes are
        // declared in below.
        for (String createIndexSql : SkinCare3ProductIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        for (String createIndexSql : SkinCare3ProductRelationIndexes.indexStatements) {
            db.execSQL(createIndexSql);
        }
        Logger2.log(TAG, "[createNewTableIndexes] end");
    }

    /**
     * The index covers ProductId first and ReferencedId second, so it serves lookups by ProductId
     * alone.
     */
    public static final class SkinCare3ProductRelationIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("SkinCare3ProductRelation", "ProductId", "ReferencedId")
        );
    }

    /**
     * Single-column index on ProductId, built through the composite-index helper.
     */
    public static final class SkinCare3ProductIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createCompositeIndexSql("SkinCare3Product", "ProductId")
        );
    }
}
