/*
 * Adds an integer LastModified column to IdSystemInfo; it has no default, so existing rows hold
 * NULL there.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class IdSystemLastModifiedMigration
{
    public static void addLastModifiedColumn(SQLiteDatabase db)
    {
        db.execSQL("ALTER TABLE IdSystemInfo" +
                   " ADD LastModified" + " INTEGER");
    }
}
