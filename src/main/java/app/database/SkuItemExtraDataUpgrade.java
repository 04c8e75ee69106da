/*
 * Adds a nullable extraData text column to SkuItem. Existing rows hold NULL there.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class SkuItemExtraDataUpgrade {
    public static void upgrade(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE SkuItem ADD extraData TEXT");
    }
}
