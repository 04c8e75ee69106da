/*
 * Maps Item objects to and from ColorInfo rows, one row per color, resolving the table name
 * through YMKDatabase.executeForString on every call. ItemDao.insert calls insertItem for each
 * color of a palette, and findItems reads a set back by the same Set_GUID. A read failure is
 * logged and rethrown through ExceptionWrapper.wrap, while an insert failure only draws a warning.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import app.template.Item;
import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ColorInfo table: the colors (Items) of a template's palettes and looks, grouped by their set
 * id (Set_GUID). Values go in as SQL parameters.
 */
public final class TemplateDao {
    private static final String TAG = "TemplateDao";

    private TemplateDao() {
    }

    /** The colors of one set, in the order they were stored; empty when there are none. */
    public static List<Item> findItems(SQLiteDatabase db, String setGuid) {
        Cursor c = null;
        try {
            c = db.query(YMKDatabase.executeForString(db, "ColorInfo"), null, "Set_GUID=?", new String[]{setGuid},
                    null, null, "_id ASC");
            // A false result means there are no rows; when it is true, the do-while below relies
            // on the cursor already sitting on the first row.
            if (!DbUtils.isCursorValid(c)) {
                return Collections.emptyList();
            }
            final List<Item> items = new ArrayList<>();
            do {
                // The constructor arguments follow the same column order insertItem writes, so the
                // Item getters and these reads must change together.
                items.add(new Item(
                        c.getString(c.getColumnIndex("Set_GUID")),
                        c.getString(c.getColumnIndex("PatternType")),
                        c.getString(c.getColumnIndex("Color")),
                        c.getString(c.getColumnIndex("Intensity")),
                        c.getString(c.getColumnIndex("Source")),
                        c.getString(c.getColumnIndex("ExtraData")),
                        c.getString(c.getColumnIndex("Ext_1")),
                        c.getString(c.getColumnIndex("Ext_2"))));
            } while (c.moveToNext());
            return items;
        } catch (Throwable t) {
            Logger2.error(TAG, "[findItems] failed", t);
            throw ExceptionWrapper.wrap(t);
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    public static void insertItem(SQLiteDatabase db, Item item) {
        final ContentValues v = new ContentValues();
        // Set_GUID comes from getId and Ext_1 from getGuid, so the set id and the item's own guid
        // sit in different columns.
        v.put("Set_GUID", item.getId());
        v.put("PatternType", item.getPatternType());
        v.put("Color", item.getColor());
        v.put("Intensity", item.getIntensity());
        v.put("Source", item.getSource());
        v.put("ExtraData", item.getJson());
        v.put("Ext_1", item.getGuid());
        v.put("Ext_2", item.getExt2());
        // A -1 from insert only produces a warning; the method returns normally either way.
        if (db.insert(YMKDatabase.executeForString(db, "ColorInfo"), null, v) < 0) {
            Logger2.warn(TAG, "[insertItem] failed, set=" + item.getId());
        }
    }

    /** Removes the colors of one set. */
    public static void deleteItems(SQLiteDatabase db, String setGuid) {
        // Deletes every row of the set; a set with no rows deletes nothing and raises no error.
        db.delete(YMKDatabase.executeForString(db, "ColorInfo"), "Set_GUID=?", new String[]{setGuid});
    }
}
