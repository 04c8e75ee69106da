/*
 * Reads and writes the MakeupItemCache rows that hold each look's server JSON, matched on Ext_1 by
 * the look guid. Lookups by category or type load every row, parse each JSON into a MakeupItem and
 * filter in memory. Updating the filter GUID reads the row through getById, edits a fresh copy of
 * its JSON and writes the whole text back through updateContent. Any failure while querying or
 * parsing, including one malformed stored JSON, is rethrown wrapped by ExceptionWrapper.wrap, and
 * cursors are always closed in finally.
 */
package com.renvivel.perfectlib.persistence.database.ymk.makeup;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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
            // The limit "1" reads at most one row; if several rows shared a guid, only the first
            // returned would be used.
            cursor = db.query("MakeupItemCache", new String[] {"JsonString"}, "Ext_1=?", new String[] {guid},
                    null, null, null, "1");
            return cursor.moveToFirst() ? new MakeupItem(new JSONObject(cursor.getString(0))) : null;
        } catch (Exception e) {
            // A malformed JsonString makes the JSONObject constructor throw, which ends up here
            // rather than returning null.
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    public static void removeById(SQLiteDatabase db, String guid) {
        // Deleting a guid that has no row does nothing and raises no error.
        db.delete(YMKDatabase.executeForString(db, "MakeupItemCache"), "Ext_1=?", new String[] {guid});
    }

    /** The guids of the stored looks whose category value ({@code MakeupLook.Category.value}) is the given one. */
    public static List<String> getLookGuids(SQLiteDatabase db, String category) {
        final List<String> guids = new ArrayList<>();
        // Each call parses every stored row, so its cost grows with the whole cache and not with
        // the number of matches.
        for (MakeupItem item : getAll(db)) {
            // An exact, case-sensitive match; a null category never matches, since equals(null) is
            // false.
            if (item.getCategory().value.equals(category)) {
                guids.add(item.getGuid());
            }
        }
        return guids;
    }

    /** The guids of the stored looks of type FunSticker. */
    public static List<String> getFunStickerLookIds(SQLiteDatabase db) {
        final List<String> guids = new ArrayList<>();
        for (MakeupItem item : getAll(db)) {
            // Compared case-insensitively, so "funsticker" also matches; a null type is not a
            // match.
            if ("FunSticker".equalsIgnoreCase(item.getType())) {
                guids.add(item.getGuid());
            }
        }
        return guids;
    }

    /** Replaces the stored metadata JSON of the look. */
    public static void updateContent(SQLiteDatabase db, String guid, String json) {
        final ContentValues values = new ContentValues();
        values.put("JsonString", json);
        db.update(YMKDatabase.executeForString(db, "MakeupItemCache"), values, "Ext_1=?", new String[] {guid});
    }

    /** Sets the filter GUID (info.filterGUID of the stored JSON) of the look, when it is stored. */
    public static void updateFilterGuid(SQLiteDatabase db, String guid, String filterGuid) {
        final MakeupItem item = getById(db, guid);
        if (item == null) {
            return;
        }
        try {
            // The copy is parsed from the text, so the edits below leave the JSON held by the
            // MakeupItem unchanged.
            final JSONObject json = new JSONObject(item.getRawJson().toString());
            // optJSONObject also returns null when "info" exists but is not an object, so, for
            // example, {"info":"x"} has its info replaced by a new object holding only filterGUID.
            if (json.optJSONObject("info") == null) {
                json.put("info", new JSONObject());
            }
            json.getJSONObject("info").put("filterGUID", filterGuid);
            updateContent(db, guid, json.toString());
        } catch (Exception e) {
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * Loads every row in the order the query returns them; used by the category and type filters
     * above.
     */
    private static List<MakeupItem> getAll(SQLiteDatabase db) {
        final List<MakeupItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("MakeupItemCache", new String[] {"JsonString"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                items.add(new MakeupItem(new JSONObject(cursor.getString(0))));
            }
            return items;
        } catch (Exception e) {
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }
}
