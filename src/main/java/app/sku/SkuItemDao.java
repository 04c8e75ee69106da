/*
 * Reads and writes SkuItem rows, turning cursors into SkuItem lists through the builder. Every
 * method except fromCursor calls ThreadGuard.checkThread first. Queries go through queryItems or a
 * raw query, then fromCursor, and close their cursor in a finally block. Failures are logged and
 * rethrown wrapped by ExceptionWrapper, while a refused replace is reported by a null return
 * instead.
 */
package app.sku;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.com.google.common.base.Optional;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
import java.util.List;
import app.concurrent.ThreadGuard;

public final class SkuItemDao {

    /**
     * Replaces any row that conflicts on a unique constraint, else inserts. Returns the same item
     * on success and null when replace gives -1, the value SQLiteDatabase.replace returns on
     * error.
     */
    public static SkuItem insertOrReplace(SQLiteDatabase db,
                                          final SkuItem skuItem) {
        ThreadGuard.checkThread();
        final ContentValues cv = skuItem.toContentValues();
        try {
            final long id = db.replace(YMKDatabase.executeForString(db, "SkuItem"), null, cv);
            if (id < 0) {
                Logger2.warn("SkuItemDao", "[insertOrReplace] failed. id: " + id);
                return null;
            }
            return skuItem;
        } catch (Throwable t) {
            Logger2.error("SkuItemDao", "[insertOrReplace] error", t);
            throw ExceptionWrapper.wrap(t);
        }
    }

    /**
     * Returns an empty list for a cursor that DbUtils rejects. Otherwise the do-while reads the
     * current row before advancing, so the cursor must already sit on the first row. The result is
     * an immutable list.
     */
    public static List<SkuItem> fromCursor(Cursor cursor) {
        if (!DbUtils.isCursorValid(cursor)) {
            return Collections.emptyList();
        }
        final ImmutableList.Builder<SkuItem> builder = ImmutableList.builder();
        do {
            // Every column is looked up by name, so the query's projection must include all of
            // them; a missing column gives index -1 and the read fails.
            final SkuItem item = SkuItem.builder()
                    .setItemGuid(cursor.getString(cursor.getColumnIndex("itemGuid")))
                    .setSkuGuid(cursor.getString(cursor.getColumnIndex("skuGuid")))
                    .setHot(cursor.getInt(cursor.getColumnIndex("isHot")))
                    .setFreeSampleUrl(cursor.getString(cursor.getColumnIndex("freeSampleUrl")))
                    .setShoppingUrl(cursor.getString(cursor.getColumnIndex("shoppingUrl")))
                    .setMoreInfoUrl(cursor.getString(cursor.getColumnIndex("moreInfoUrl")))
                    .setItemDescription(cursor.getString(cursor.getColumnIndex("itemDescription")))
                    .setCustomerInfo(cursor.getString(cursor.getColumnIndex("customerInfo")))
                    .setItemThumbnailPath(cursor.getString(cursor.getColumnIndex("itemThumbnailPath")))
                    .setItemThumbnailIndexedPath(cursor.getString(cursor.getColumnIndex("itemThumbnailIndexedPath")))
                    .setItemPaletteThumbnail(cursor.getString(cursor.getColumnIndex("itemPaletteThumbnail")))
                    .setDisplayColorList(cursor.getString(cursor.getColumnIndex("displayColorList")))
                    .setColorNumber(cursor.getString(cursor.getColumnIndex("colorNumber")))
                    .setItemName(cursor.getString(cursor.getColumnIndex("itemName")))
                    .setItemLongName(cursor.getString(cursor.getColumnIndex("itemLongName")))
                    .setIntensitySliderHidden(cursor.getString(cursor.getColumnIndex("isIntensitySliderHidden")))
                    .setRadiusSliderHidden(cursor.getString(cursor.getColumnIndex("isRadiusSliderHidden")))
                    .setHiddenIntensitySliderHidden(cursor.getString(cursor.getColumnIndex("isHiddenIntensitySliderHidden")))
                    .setShineIntensitySliderHidden(cursor.getString(cursor.getColumnIndex("isShineIntensitySliderHidden")))
                    .setExtraData(cursor.getString(cursor.getColumnIndex("extraData")))
                    .build();

            builder.add(item);
        } while (cursor.moveToNext());
        return builder.build();
    }

    /**
     * Collects the item GUIDs of all rows for the given SKUs in _id order, deleted rows included.
     * The stream is consumed synchronously with blockingGet.
     */
    public static List<String> getItemGuids(SQLiteDatabase db,
                                            Iterable<String> skuGuids) {
        ThreadGuard.checkThread();
        ThreadGuard.checkThread();
        return (List) Observable.fromIterable(SkuItemDao.queryItems(db, DatabaseSchema.SkuItemTable.columns,
                "skuGuid" + DbUtils.toInClause(skuGuids), null, "_id ASC", null))
                .map(ItemGuidFunction.getInstance())
                .toList().blockingGet();
    }

    /**
     * Returns only rows with isDeleted 0 for the SKU, oldest _id first; the flag is bound as the
     * string "0".
     */
    public static List<SkuItem> getActiveBySkuGuid(SQLiteDatabase db,
                                                   String skuGuid) {
        ThreadGuard.checkThread();
        return SkuItemDao.queryItems(db, DatabaseSchema.SkuItemTable.columns,
                "skuGuid=? AND isDeleted=?",
                new String[]{skuGuid, "0"}, "_id ASC", null);
    }

    /**
     * Builds the IN list by joining the escaped GUIDs straight into the SQL, so no selection
     * arguments are bound. Without ORDER BY, row order is whatever SQLite returns.
     */
    public static List<SkuItem> getByItemGuids(SQLiteDatabase db,
                                               List<String> itemGuids) {
        ThreadGuard.checkThread();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(DbUtils.firstElement(
                    "SELECT * FROM " + YMKDatabase.executeForString(db, "SkuItem") +
                            " WHERE itemGuid IN " +
                            "(" + DbUtils.escapeAndJoin(itemGuids) + ")"
            ), null);
            return SkuItemDao.fromCursor(cursor);
        } catch (Throwable t) {
            Logger2.error("SkuItemDao", "[get] error", t);
            throw ExceptionWrapper.wrap(t);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Shared query path that passes the arguments to SQLiteDatabase.query with no grouping and
     * takes limit as a string such as "1". Any failure is logged under [get] and rethrown wrapped.
     */
    public static List<SkuItem> queryItems(SQLiteDatabase db, String[] columns,
                                           String selection, String[] selectionArgs,
                                           String orderBy, String limit) {
        ThreadGuard.checkThread();
        Cursor cursor = null;
        try {
            cursor = db.query("SkuItem", columns, selection, selectionArgs, null, null, orderBy, limit);
            return SkuItemDao.fromCursor(cursor);
        } catch (Throwable t) {
            Logger2.error("SkuItemDao", "[get] error", t);
            throw ExceptionWrapper.wrap(t);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Limits the query to one row and wraps the result in an Optional. It is absent when no row
     * has that item GUID; deleted rows are not filtered out.
     */
    public static Optional<SkuItem> findByItemGuid(SQLiteDatabase db, String itemGuid) {
        ThreadGuard.checkThread();
        List<SkuItem> skuItems = SkuItemDao.queryItems(db, DatabaseSchema.SkuItemTable.columns,
                "itemGuid=?", new String[]{itemGuid}, null, "1");
        return CollectionUtils.isEmpty(skuItems) ? Optional.absent() : Optional.of(skuItems.get(0));
    }
}
