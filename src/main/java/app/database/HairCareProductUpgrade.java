/*
 * Creates the HairCareProduct table and an index on its Guid column. Unlike the other upgrades,
 * the index statement comes through a getter and carries an explicit index name. Both phases are
 * logged.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.List;

public final class HairCareProductUpgrade {
    private static final String TAG = "DatabaseUpgrade_1_22";

    public static void upgrade(SQLiteDatabase db) {
        Logger2.log(TAG, "[createNewTables] start");
        // Uniqueness and replacement are keyed on ProductId, not Guid. Two rows may share a Guid,
        // but a repeated ProductId replaces the earlier row.
        final String createTableSql =
                "CREATE TABLE HairCareProduct (_id INTEGER PRIMARY KEY AUTOINCREMENT,Guid TEXT NOT NULL,Type TEXT,ProductId TEXT NOT NULL,Category TEXT,CustomerId INTEGER,Vendor TEXT,ExpiredDate TEXT,LastModified INTEGER,ProductLastModified INTEGER,MakeupVersion TEXT,Metadata TEXT,UNIQUE (ProductId) ON CONFLICT REPLACE);";
        db.execSQL(createTableSql);
        Logger2.log(TAG, "[createNewTables] end");

        Logger2.log(TAG, "[createNewTableIndexes] start");
        // getIndexStatements returns a raw List, so it is cast to List<String> for the loop. The
        // list does hold only strings.
        for (String createIndexSql : (List<String>) HairCareProductIndexes.getIndexStatements()) {
            db.execSQL(createIndexSql);
        }
        Logger2.log(TAG, "[createNewTableIndexes] end");
    }

    public static final class HairCareProductIndexes {
        public static final List<String> indexStatements = Collections.singletonList(
                DatabaseSchema.createIndexSql("index_hair_care_product_guid", "HairCareProduct", "Guid"));

        /**
         * Returns the same singleton list as the field, which cannot be modified.
         */
        public static List getIndexStatements() {
            return indexStatements;
        }
    }

}
