/*
 * Each row pairs an element Id with the ids that refer to it, stored as JSON text. Every read goes
 * through the private query, which turns each cursor row into a ReferenceElementRecord.
 * updateRecord serializes the list back. getByReferenceId works in reverse: from a referring id to
 * the elements it uses.
 */
package reference;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.template.ReferenceElementRecord;

import java.util.ArrayList;
import java.util.List;

import app.db.DatabaseSchema;
import app.io.IoUtils;
import app.template.JsonUtils;

/**
 * The ReferenceElementInfo table: each reference element (Id) with the JSON list of the ids that refer to it
 * (ReferencedIds).
 */
public final class ReferenceElementDao {

    private ReferenceElementDao() {
    }

    /** The record of the element, or null when there is none. */
    public static ReferenceElementRecord findById(SQLiteDatabase db, String id) {
        // Takes the first row if more than one row carries the Id.
        final List<ReferenceElementRecord> records = query(db, "Id=?", id);
        return records.isEmpty() ? null : records.get(0);
    }

    /** The elements that the given look or SKU id refers to. */
    public static List<ReferenceElementRecord> getByReferenceId(SQLiteDatabase db, String referenceId) {
        final List<ReferenceElementRecord> result = new ArrayList<>();
        // LIKE narrows the rows down on the JSON text; the exact match is made on the parsed list.
        for (ReferenceElementRecord record : query(db, "ReferencedIds LIKE ?", "%" + referenceId + "%")) {
            // LIKE alone is too loose: "%sku1%" also matches a row listing "sku10", and a '%' or
            // '_' in the id acts as a wildcard. contains on the parsed list keeps only exact
            // entries.
            if (record.getReferenceIds().contains(referenceId)) {
                result.add(record);
            }
        }
        return result;
    }

    /** Writes the record's referring ids over the stored ones. */
    public static void updateRecord(SQLiteDatabase db, ReferenceElementRecord record) {
        final ContentValues values = new ContentValues();
        values.put("ReferencedIds", JsonUtils.toJson(record.getReferenceIds()));
        // Only ReferencedIds is written, matched on Id. A record whose Id has no row updates zero
        // rows, and no row is inserted.
        db.update(YMKDatabase.executeForString(db, "ReferenceElementInfo"), values, "Id=?", new String[] {record.getId()});
    }

    private static List<ReferenceElementRecord> query(SQLiteDatabase db, String selection, String arg) {
        final List<ReferenceElementRecord> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("ReferenceElementInfo", DatabaseSchema.ReferenceElementInfoTable.getColumns(),
                    selection, new String[] {arg}, null, null, null);
            while (cursor.moveToNext()) {
                // Column 0 is read as the Id and column 1 as the JSON list, so this depends on
                // getColumns listing them in that order.
                result.add(new ReferenceElementRecord(cursor.getString(0), JsonUtils.fromJsonList(cursor.getString(1))));
            }
        } finally {
            // Runs even when reading a row throws, so the cursor is closed on every path.
            IoUtils.closeQuietly(cursor);
        }
        return result;
    }
}
