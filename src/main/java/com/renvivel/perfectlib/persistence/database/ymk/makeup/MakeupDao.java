package com.renvivel.perfectlib.persistence.database.ymk.makeup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import org.json.JSONObject;

import app.io.IoUtils;
import app.prefs.ExceptionWrapper;

/**
 * The MakeupItemCache table: the server metadata of each downloaded look, as the JSON the server sent (JsonString),
 * keyed by the look guid (Ext_1, as {@link MakeupItem#toContentValues} writes it).
 */
public final class MakeupDao {

    private MakeupDao() {
    }

    /** The stored metadata of the look, or null when there is none. */
    public static MakeupItem getById(SQLiteDatabase db, String guid) {
        Cursor cursor = null;
        try {
            cursor = db.query("MakeupItemCache", new String[] {"JsonString"}, "Ext_1=?", new String[] {guid},
                    null, null, null, "1");
            return cursor.moveToFirst() ? new MakeupItem(new JSONObject(cursor.getString(0))) : null;
        } catch (Exception e) {
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    public static void removeById(SQLiteDatabase db, String guid) {
        db.delete(YMKDatabase.executeForString(db, "MakeupItemCache"), "Ext_1=?", new String[] {guid});
    }
}
