/*
 * Deletes looks from LookInfo by GUID, removing every row that matches; a guid with no matching
 * row is not an error.
 */
package app.dao;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

/**
 * The LookInfo table: the looks the template parser stored, keyed by GUID.
 */
public final class LookDao {

    private LookDao() {
    }

    public static void deleteByLookId(SQLiteDatabase db, String lookId) {
        db.delete(YMKDatabase.executeForString(db, "LookInfo"), "GUID=?", new String[]{lookId});
    }
}
