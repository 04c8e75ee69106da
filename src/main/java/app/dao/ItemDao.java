/*
 * Reads and writes palette rows through SQLiteDatabase, taking the table name from
 * YMKDatabase.executeForString on every call. findSegment and insert log any failure and rethrow
 * it through ExceptionWrapper.wrap; the other queries let exceptions pass unchanged. Every cursor
 * is closed in a finally block, so it is closed on exceptions too. insert writes the palette row
 * and then hands each color to TemplateDao.insertItem, so storing one palette touches two tables.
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
import com.renvivel.perfectlib.persistence.template.TemplateSegment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The PaletteInfo table: one row per palette of a template (a TemplateSegment); its colors are
 * ColorInfo rows whose Set_GUID is the palette's ColorSetGUID (see TemplateDao). Values go in as
 * SQL parameters.
 */
public final class ItemDao {
    private static final String TAG = "ItemDao";

    private ItemDao() {
    }

    /**
     * Delegates to DbUtils.recordExists, which matches the given guid against the GUID column of
     * the palette table.
     */
    public static boolean exists(SQLiteDatabase db, String guid) {
        return DbUtils.recordExists(db, YMKDatabase.executeForString(db, "PaletteInfo"), "GUID", guid);
    }

    /** The stored palette with this guid (the latest row when there are several); null when none. */
    public static TemplateSegment findSegment(SQLiteDatabase db, String guid) {
        Cursor c = null;
        try {
            c = db.query(YMKDatabase.executeForString(db, "PaletteInfo"), null, "GUID=?", new String[]{guid},
                    null, null, "_id DESC", "1");
            // The column reads below assume that isCursorValid has left the cursor on its row.
            if (!DbUtils.isCursorValid(c)) {
                return null;
            }
            // ColorCount comes back as text and goes through parseCount; isNew is stored as 1 or
            // 0, so any positive value reads as true.
            return new TemplateSegment(
                    c.getString(c.getColumnIndex("GUID")),
                    c.getString(c.getColumnIndex("ColorSetGUID")),
                    parseCount(c.getString(c.getColumnIndex("ColorCount"))),
                    c.getString(c.getColumnIndex("Name")),
                    c.getString(c.getColumnIndex("Thumbnail")),
                    c.getString(c.getColumnIndex("Source")),
                    c.getFloat(c.getColumnIndex("Version")),
                    c.getInt(c.getColumnIndex("isNew")) > 0,
                    c.getString(c.getColumnIndex("SkuGUID")),
                    c.getString(c.getColumnIndex("Ext1")),
                    c.getString(c.getColumnIndex("Ext2")),
                    c.getString(c.getColumnIndex("Ext3")),
                    c.getString(c.getColumnIndex("ExtraData")));
        } catch (Throwable t) {
            Logger2.error(TAG, "[findSegment] failed", t);
            // The failure is logged here and then rethrown as whatever ExceptionWrapper.wrap
            // returns, so a caller sees an error rather than a null.
            throw ExceptionWrapper.wrap(t);
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    /**
     * The download type (Source column) of the palette with this guid; with latest set the most
     * recently stored row's, else the first row's. Null when there is no such palette.
     */
    public static String getDownloadType(SQLiteDatabase db, String guid, boolean latest) {
        Cursor c = null;
        try {
            c = db.query(YMKDatabase.executeForString(db, "PaletteInfo"), new String[]{"Source"}, "GUID=?",
                    new String[]{guid}, null, null, latest ? "_id DESC" : "_id ASC", "1");
            // Only the Source column is fetched, so getString(0) reads it.
            return DbUtils.isCursorValid(c) ? c.getString(0) : null;
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    /** The guids of the palettes (PaletteInfo rows) of the given SKUs. */
    public static List<String> getIdsBySkuGuids(SQLiteDatabase db, List<String> skuGuids) {
        final List<String> ids = new ArrayList<>();
        Cursor c = null;
        // Unlike findSegment this method has no catch: failures reach the caller unwrapped, while
        // the finally block still closes the cursor.
        try {
            c = db.query(YMKDatabase.executeForString(db, "PaletteInfo"), new String[]{"GUID"},
                    "SkuGUID IN (" + String.join(",", Collections.nCopies(skuGuids.size(), "?")) + ")",
                    skuGuids.toArray(new String[0]), null, null, null);
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
            return ids;
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    /** Stores the palette, then its colors. */
    public static void insert(SQLiteDatabase db, TemplateSegment segment, Collection<Item> items) {
        final ContentValues v = new ContentValues();
        v.put("GUID", segment.guid);
        v.put("ColorSetGUID", segment.colorSetGuid);
        // ColorCount is stored as text, and findSegment parses it back with parseCount.
        v.put("ColorCount", String.valueOf(segment.colorCount));
        v.put("Name", segment.name);
        v.put("Thumbnail", segment.thumbnail);
        v.put("Source", segment.source);
        v.put("Version", segment.version);
        v.put("isNew", segment.isNew ? 1 : 0);
        v.put("SkuGUID", segment.skuGuid);
        v.put("ExtraData", segment.extraData);
        // Ext1, Ext2 and Ext3 hold type, colorNumber and subtype; findSegment reads them back in
        // the same order.
        v.put("Ext1", segment.type);
        v.put("Ext2", segment.colorNumber);
        v.put("Ext3", segment.subtype);
        try {
            // insert returns -1 on failure; that is only logged, and the colors are still written
            // after it.
            if (db.insert(YMKDatabase.executeForString(db, "PaletteInfo"), null, v) < 0) {
                Logger2.warn(TAG, "[insert] failed, guid=" + segment.guid);
            }
            // A color row that fails to insert only draws a warning from insertItem and does not
            // stop the loop.
            for (Item item : items) {
                TemplateDao.insertItem(db, item);
            }
        } catch (Throwable t) {
            Logger2.error(TAG, "[insert] failed", t);
            throw ExceptionWrapper.wrap(t);
        }
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null, so a missing or non-numeric
     * count such as "abc" becomes 0, while "12" gives 12.
     */
    private static int parseCount(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
