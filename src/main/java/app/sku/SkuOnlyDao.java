/*
 * Reads and writes the SkuOnly table. insertOrReplace stores a Sku's ContentValues with SQLite
 * replace; each read builds a selection and passes it to querySkus, which maps every cursor row
 * through Sku.Builder into an immutable list. Each database path first calls ThreadGuard.check,
 * and failures inside insertOrReplace and querySkus are logged and rethrown through
 * ExceptionWrapper.propagate. The feature and GUID lookups return only rows with isDeleted 0,
 * while getDeletedSkus returns rows with isDeleted 1.
 */
package app.sku;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import java.util.Collections;
import java.util.List;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import java.util.Objects;
import app.concurrent.ThreadGuard;

public final class SkuOnlyDao {
    public static Sku insertOrReplace(SQLiteDatabase db, final Sku sku) {
        ThreadGuard.check();
        final ContentValues cv = sku.toContentValues();
        try {
            // replace removes any row that conflicts on a unique key and inserts this one; Android
            // returns -1 on error, which is reported as a null result rather than an exception.
            final long id = db.replace(YMKDatabase.executeForString(db, "SkuOnly"), null, cv);
            if (id < 0) {
                Logger2.warn(TAG, "[insertOrReplace] failed. id: " + id);
                return null;
            }
            return sku;
        } catch (Throwable tr) {
            Logger2.error(TAG, "[insertOrReplace] error", tr);
            throw ExceptionWrapper.propagate(tr);
        }
    }

    public static List<Sku> getDeletedSkus(final SQLiteDatabase db) {
        ThreadGuard.check();
        final String selection = "isDeleted=?";
        // Bound as a string argument, matching the 1 that Sku.Builder stores for a deleted row.
        final String[] selectionArgs = { "1" };
        return querySkus(db, selection, selectionArgs, /*limit*/null);
    }

    public static List<Sku> getSkusByFeature(final SQLiteDatabase db,
                                             final String featureType,
                                             final boolean currentValid,
                                             final ItemSubType itemSubType) {
        ThreadGuard.check();

        final String selection;
        final String[] selectionArgs;
        // A null itemSubType fails here with NullPointerException before any query runs.
        Objects.requireNonNull(itemSubType, "itemSubTypes can not be null");
        // NONE filters only by feature type and live rows; any other subtype also restricts
        // featureSubtype to the subtype's aliases.
        if (itemSubType == ItemSubType.NONE) {
            selection = "featureType=? AND isDeleted=?";
            selectionArgs = new String[] { featureType, "0" };
        } else {
            final String[] aliases = itemSubType.getAliases().toArray(new String[0]);
            selection = "featureType=? AND isDeleted=?"
                    + " AND featureSubtype" + DbUtils.toInClauseVarargs(aliases);
            // Only featureType and "0" are bound; the alias clause is whatever
            // DbUtils.toInClauseVarargs returns.
            selectionArgs = new String[] { featureType, "0" };
        }

        ThreadGuard.check();
        return querySkus(db, selection, selectionArgs, /*limit*/null);

    }

    /**
     * Queries the SkuOnly table.
     * @param limit Maximum number of rows to return, or {@code null} for no limit
     */
    private static List<Sku> querySkus(final SQLiteDatabase db, final String selection,
                                         final String[] selectionArgs, final String limit) {
        ThreadGuard.check();
        Cursor c = null;
        try {
            c = db.query("SkuOnly", DatabaseSchema.SkuOnlyTable.columns,
                    selection, selectionArgs, /*groupBy*/null, /*having*/null, /*orderBy*/null, limit);

            // The do-while reads the current row before calling moveToNext, so the cursor must
            // already be on a row when this check passes; otherwise an empty list is returned.
            if (!DbUtils.isCursorValid(c)) {
                return Collections.emptyList();
            }

            final ImmutableList.Builder<Sku> builder = ImmutableList.builder();

            do {
                // Column names mirror the keys written by Sku.toContentValues.
                final Sku result = Sku.builder()
                        .setSkuId(c.getLong(c.getColumnIndex("skuId")))
                        .setSkuGuid(c.getString(c.getColumnIndex("skuGuid")))
                        .setName(c.getString(c.getColumnIndex("name")))
                        .setLongName(c.getString(c.getColumnIndex("longName")))
                        .setIsDefault(c.getInt(c.getColumnIndex("isDefault")))
                        .setVendor(c.getString(c.getColumnIndex("vendor")))
                        .setStartDate(c.getLong(c.getColumnIndex("startDate")))
                        .setEndDate(c.getLong(c.getColumnIndex("endDate")))
                        .setFeatureType(c.getString(c.getColumnIndex("featureType")))
                        .setFeatureSubtype(c.getString(c.getColumnIndex("featureSubtype")))
                        .setLastModified(c.getLong(c.getColumnIndex("lastModified")))
                        .setInfo(c.getString(c.getColumnIndex("info")))
                        .setCustomerId(c.getLong(c.getColumnIndex("customerId")))
                        .setIsDeleted(c.getInt(c.getColumnIndex("isDeleted")))
                        .setExtraInfo(c.getString(c.getColumnIndex("extraInfo")))
                        .setHidden(c.getString(c.getColumnIndex("hidden")))
                        .build();
                builder.add(result);
            } while (c.moveToNext());
            return builder.build();
        } catch (Throwable tr) {
            Logger2.error(TAG, "[get] error", tr);
            throw ExceptionWrapper.propagate(tr);
        } finally {
            // Runs on every exit, including the empty return and rethrown failures.
            IoUtils.closeQuietly(c);
        }
    }

    /**
     * Will also check is_deleted = 0
     */
    public static Optional<Sku> findSkuByGuid(final SQLiteDatabase db, final String skuGuid) {
        return findSkuByGuidOrEmpty(db, skuGuid, false);
    }

    private static Optional<Sku> findSkuByGuidOrEmpty(final SQLiteDatabase db, final String skuGuid, boolean alwaysReturn) {
		ThreadGuard.check();
        final String selection = "skuGuid=? AND isDeleted=?";
        final String[] selectionArgs = { skuGuid, "0" };
        // Limit "1" returns at most one row; with no orderBy, which row comes back when several
        // live rows share a GUID is up to SQLite.
        final List<Sku> skus = querySkus(db, selection, selectionArgs, "1");
        // No live match gives absent rather than null.
        if (CollectionUtils.isEmpty(skus)) {
            return Optional.absent();
        }
        return Optional.of(skus.get(0));
    }

    /*
     * Tag name
     */
    private static final String TAG = "SkuOnlyDao";

}
