/*
 * Static data access for the SkuItemOnly table: SkuItem objects go in as ContentValues through a
 * replace, and every read path ends in fromCursor, which turns rows back into SkuItem objects.
 * Each method that touches the database first calls ThreadGuard.checkWorkerThread, so callers must
 * run them on a thread that guard accepts. Failures are logged, then rethrown wrapped by
 * ExceptionWrapper.
 */
package app.sku;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.Observable;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
import java.util.List;
import app.concurrent.ThreadGuard;

public final class SkuItemOnlyDao {
    public static SkuItem insertOrReplace(SQLiteDatabase db, SkuItem item) {
        ThreadGuard.checkWorkerThread();
        final ContentValues cv = item.toContentValues();
        try {
            // SQLiteDatabase.replace deletes any row that clashes on a unique constraint, inserts
            // the new one, and returns the new row id, or -1 on failure.
            final long id = db.replace(YMKDatabase.executeForString(db, "SkuItemOnly"), null, cv);
            // Any non-negative id counts as success and returns the same item instance; -1 is
            // logged and reported as null, while thrown errors propagate wrapped.
            if (id >= 0L) {
                return item;
            } else {
                Logger2.warn("SkuItemOnlyDao", "[insertOrReplace] failed. id: " + id);
                return null;
            }
        } catch (Throwable e) {
            Logger2.error("SkuItemOnlyDao", "[insertOrReplace] error", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    public static List<SkuItem> fromCursor(Cursor c) {
        // An invalid cursor, as judged by DbUtils.isCursorValid, yields an empty immutable list
        // rather than null. The do-while reads the current row before advancing, so a cursor that
        // passes this check must already sit on its first row.
        if (!DbUtils.isCursorValid(c)) return Collections.emptyList();
        final ImmutableList.Builder<SkuItem> b = ImmutableList.builder();
        do {
            b.add(SkuItem.builder()
                    .setItemGuid(c.getString(c.getColumnIndex("itemGuid")))
                    .setSkuGuid(c.getString(c.getColumnIndex("skuGuid")))
                    .setHot(c.getInt(c.getColumnIndex("isHot")))
                    .setFreeSampleUrl(c.getString(c.getColumnIndex("freeSampleUrl")))
                    .setShoppingUrl(c.getString(c.getColumnIndex("shoppingUrl")))
                    .setMoreInfoUrl(c.getString(c.getColumnIndex("moreInfoUrl")))
                    .setItemDescription(c.getString(c.getColumnIndex("itemDescription")))
                    .setCustomerInfo(c.getString(c.getColumnIndex("customerInfo")))
                    .setItemThumbnailPath(c.getString(c.getColumnIndex("itemThumbnailPath")))
                    .setItemThumbnailIndexedPath(c.getString(c.getColumnIndex("itemThumbnailIndexedPath")))
                    .setItemPaletteThumbnail(c.getString(c.getColumnIndex("itemPaletteThumbnail")))
                    .setDisplayColorList(c.getString(c.getColumnIndex("displayColorList")))
                    .setColorNumber(c.getString(c.getColumnIndex("colorNumber")))
                    .setItemName(c.getString(c.getColumnIndex("itemName")))
                    .setItemLongName(c.getString(c.getColumnIndex("itemLongName")))
                    .setIntensitySliderHidden(c.getString(c.getColumnIndex("isIntensitySliderHidden")))
                    .setRadiusSliderHidden(c.getString(c.getColumnIndex("isRadiusSliderHidden")))
                    .setHiddenIntensitySliderHidden(c.getString(c.getColumnIndex("isHiddenIntensitySliderHidden")))
                    .setShineIntensitySliderHidden(c.getString(c.getColumnIndex("isShineIntensitySliderHidden")))
                    .setExtraData(c.getString(c.getColumnIndex("extraData")))
                    .build());
        } while (c.moveToNext());
        return b.build();
    }

    public static List<String> getItemGuidsBySkuGuids(SQLiteDatabase db, Iterable<String> skuGuids) {
        ThreadGuard.checkWorkerThread();
        ThreadGuard.checkWorkerThread();
        // Rows whose skuGuid is in the IN clause built from skuGuids are read in _id order, and
        // each one is mapped to its item GUID. Unlike getBySkuGuid, no isDeleted condition
        // applies. blockingGet waits for the list on the calling thread.
        return (List) Observable.fromIterable(query(db, DatabaseSchema.SkuItemOnlyTable.columns, "skuGuid" + DbUtils.toInClause(skuGuids), null, "_id ASC", null))
                .map(ItemConverter.getInstance())
                .toList()
                .blockingGet();
    }

    public static List<SkuItem> getBySkuGuid(SQLiteDatabase db, String skuGuid) {
        ThreadGuard.checkWorkerThread();
        // Only rows of this skuGuid with isDeleted bound as "0" come back, lowest _id first; with
        // no match the list is empty.
        return query(db, DatabaseSchema.SkuItemOnlyTable.columns, "skuGuid=? AND isDeleted=?", new String[]{skuGuid, "0"}, "_id ASC", null);
    }

    public static List<SkuItem> getByItemGuids(SQLiteDatabase db, List<String> itemGuids) {
        ThreadGuard.checkWorkerThread();
        {
            Cursor c = null;
            try {
                // The GUIDs are written into the SQL text through DbUtils.escapeAndJoin rather
                // than bound as arguments, so the statement grows with the list.
                final String sql = "SELECT * FROM " + YMKDatabase.executeForString(db, "SkuItemOnly") + " WHERE itemGuid IN (" + DbUtils.escapeAndJoin(itemGuids) + ")";
                c = db.rawQuery(DbUtils.firstElement(sql), null);
                return fromCursor(c);
            } catch (Throwable e) {
                Logger2.error("SkuItemOnlyDao", "[get] error", e);
                throw ExceptionWrapper.wrap(e);
            } finally {
                // Runs after the result is built or the error is wrapped, so the cursor is closed
                // on both paths.
                IoUtils.closeQuietly(c);
            }
        }
    }

    public static List<SkuItem> query(SQLiteDatabase db, String[] columns, String selection, String[] selectionArgs, String sortOrder, String limit) {
        ThreadGuard.checkWorkerThread();
        Cursor c = null;
        try {
            // Placeholders (?) in selection are filled from selectionArgs; no grouping or having
            // is applied.
            c = db.query("SkuItemOnly", columns, selection, selectionArgs, null, null, sortOrder, null);
            return fromCursor(c);
        } catch (Throwable e) {
            Logger2.error("SkuItemOnlyDao", "[get] error", e);
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(c);
        }
    }
}
