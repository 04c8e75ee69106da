/*
 * Adds a LookType column to LookInfo and marks every existing row as 'MAKEUP'.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class LookTypeUpgrade {
    public static void upgrade(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE LookInfo ADD LookType TEXT");
        db.execSQL("UPDATE LookInfo SET LookType = 'MAKEUP'");
    }
}
