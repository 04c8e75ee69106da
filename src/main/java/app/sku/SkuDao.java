/*
 * Static data access for the Sku table. It reads rows into Sku objects through getRecord and
 * fromCursor, and writes them from Sku.toContentValues. Soft deletion is an isDeleted flag, 0 for
 * active and 1 for deleted: most readers take a flag that chooses whether that filter is added,
 * markAsDeleted sets the flag, and delete and deleteAll remove rows outright. Most methods call
 * ThreadGuard.check first. Query failures are logged and rethrown through ExceptionWrapper, and
 * cursors are closed in finally blocks.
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
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import app.concurrent.ThreadGuard;

public final class SkuDao {

    /**
     * SQLiteDatabase.replace removes any row that conflicts with the new values before inserting,
     * so an existing SKU is overwritten. A negative id means the insert failed; that case is
     * logged and returns null. On success the same Sku object passed in is returned.
     */
    public static Sku insertOrReplace(final SQLiteDatabase db, final Sku sku) {
        ThreadGuard.check();

        final ContentValues contentValues = sku.toContentValues();
        try {
            final String tableName = YMKDatabase.executeForString(db, "Sku");
            final long id = db.replace(tableName, null, contentValues);
            if (id < 0) {
                Logger2.warn("SkuDao", "[insertOrReplace] failed. id: " + id);
                return null;
            }

        } catch (Throwable e) {
            Logger2.error("SkuDao", "[insertOrReplace] error", e);
            throw ExceptionWrapper.wrap(e);
        }
        return sku;
    }

    /**
     * Distinct query, so a GUID stored in several rows is listed once. An invalid or empty cursor
     * gives an empty, mutable list.
     */
    public static List<String> getIds(final SQLiteDatabase db, final String whereClause, final String[]
            whereArgs) {

        List<String> ids;
        Cursor cursor = null;
        try {
            ids = new ArrayList<>();
            cursor = db.query(true, "Sku", new String[]{"skuGuid"},
                    whereClause, whereArgs, null, null, null, null);
            if (!DbUtils.isCursorValid(cursor)) {
                return ids;
            }

            // The loop reads the current row before advancing, so it depends on the validity check
            // leaving the cursor on its first row.
            do {
                ids.add(cursor.getString(cursor.getColumnIndex("skuGuid")));
            } while (cursor.moveToNext());

        } catch (Throwable e) {
            Logger2.error("SkuDao", "[getIds]", e);
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return ids;
    }

    /**
     * limit is a SQL LIMIT string such as "1", or null for no limit. whereCauses uses "?"
     * placeholders that are filled from whereArgs in order.
     */
    public static List<Sku> query(final SQLiteDatabase db, final String whereCauses, final String[]
            whereArgs, final String limit) {

        ThreadGuard.check();

        List<Sku> items;
        Cursor cursor = null;
        try {
            cursor = db.query("Sku", DatabaseSchema.SkuTable.columns,
                    whereCauses, whereArgs,
                    null, null, null, limit);

            items = fromCursor(cursor);

        } catch (Throwable e) {
            Logger2.error("SkuDao", "[get] error", e);
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return items;
    }

    public static List<Sku> getAll(final SQLiteDatabase db) {
        ThreadGuard.check();
        // Selects rows whose isDeleted is 1, meaning the soft-deleted SKUs; removeDeletedItems
        // relies on this to find SKUs whose cache must be cleared.
        return query(db, "isDeleted=?", new String[]{"1"}, null);
    }

    /**
     * When ignoreDeleted is true, no filter on isDeleted is applied. Otherwise only active skus
     * are returned.
     */
    public static List<Sku> getByGuids(final SQLiteDatabase db, List<String> skuGuids, boolean ignoreDeleted) {
        ThreadGuard.check();

        List<Sku> skuResult;
        Cursor cursor = null;
        try {
            // The query text is built by String.format, and the guid list is put into the IN
            // clause by DbUtils.escapeAndJoin rather than passed as bound arguments.
            final String tableName = YMKDatabase.executeForString(db, "Sku");
            String strFormat = "SELECT * FROM " + tableName + " WHERE skuGuid IN (%s)";

            final String queryClause = DbUtils.escapeAndJoin(skuGuids);
            String sql = String.format(strFormat, queryClause);
            // Appending after the IN clause gives, for example, "... WHERE skuGuid IN (...) AND
            // isDeleted=0", so only active rows come back.
            if (!ignoreDeleted)
                sql += " AND isDeleted=0";
            cursor = db.rawQuery(DbUtils.firstElement(sql), null);
            skuResult = SkuDao.fromCursor(cursor);
        } catch (Throwable e) {
            Logger2.error("SkuDao", "[get] error", e);
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return skuResult;
    }

    /**
     * includeDeleted true matches on the GUID alone; false adds isDeleted=0. Either way the limit
     * "1" returns at most one row.
     */
    public static Optional<Sku> getBySkuGuid(final SQLiteDatabase db, final String skuId, boolean includeDeleted) {
        ThreadGuard.check();

        final List<Sku> query;
        if (includeDeleted) {
            query = query(db, "skuGuid=?", new String[]{skuId}, "1");
        } else {
            query = query(db, "skuGuid=? AND isDeleted=?",
                    new String[]{skuId, "0"}, "1");
        }
        if (CollectionUtils.isEmpty(query))
            return Optional.absent();
        else
            return Optional.of(query.get(0));
    }

    /**
     * Sets isDeleted to 1 for every listed GUID in one UPDATE and leaves rows in other tables
     * unchanged.
     */
    public static void markAsDeleted(final SQLiteDatabase db, final List<String> skuIds) {
        ThreadGuard.check();

        try {
            final String tableName = YMKDatabase.executeForString(db, "Sku");
            String sql = "UPDATE " + tableName + " SET isDeleted = 1 WHERE skuGuid IN (%s)";

            final String queryClause = DbUtils.escapeAndJoin(skuIds);
            sql = String.format(sql, queryClause);

            db.execSQL(DbUtils.firstElement(sql));
        } catch (Throwable e) {
            Logger2.error("SkuDao", "[markAsDeleted] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * Returns false whenever exactly one row was not deleted. That covers zero rows (unknown GUID)
     * and several rows, and in the second case the rows are still gone.
     */
    public static boolean delete(SQLiteDatabase db, String id) {
        ThreadGuard.check();

        final String[] arg = {id};

        final int rowsAffected = db.delete(YMKDatabase.executeForString(db, "Sku"), "skuGuid = ?", arg);
        if (rowsAffected != 1) {
            Logger2.warn("SkuDao", "[delete] delete id: " + id + ", rowsAffected != 1, rowsAffected: " +
                    rowsAffected);
            return false;
        }
        return true;
    }

    /**
     * Always returns true, whatever the number of rows deleted.
     */
    public static boolean deleteAll(SQLiteDatabase db) {
        ThreadGuard.check();
        db.delete(YMKDatabase.executeForString(db, "Sku"), null, null);
        return true;
    }

    /**
     * Copying into a HashSet drops duplicates so the expected count matches distinct IDs. Example:
     * ["a","a","b"] becomes a set of size 2, and the result is true only if the query counts 2
     * active rows.
     */
    public static boolean containsAll(SQLiteDatabase db, final Collection<String> skuIds) {
        Logger2.debug("SkuDao", "[containsAll] collection size=" + skuIds.size());
        return containsAllIds(db, new HashSet<>(skuIds));
    }

    /**
     * Counts active rows whose skuGuid is in the set and returns true when that count equals the
     * set size. For example, a set {a,b} where only a exists and is active gives count 1, so the
     * result is false.
     */
    public static boolean containsAllIds(SQLiteDatabase db, final Set<String> skuIds) {
        final ImmutableList<String> idList = ImmutableList.copyOf(skuIds);

        Cursor cursor = null;
        boolean contains = false;
        try {
            String sql = "SELECT COUNT(*) FROM Sku" + " WHERE "
                    + "skuGuid" + DbUtils.toInClause(idList) + " AND isDeleted=0";
            cursor = db.rawQuery(DbUtils.firstElement(sql), null);
            if (!DbUtils.isCursorValid(cursor))
                return false;

            cursor.moveToFirst();
            int count = cursor.getInt(0);
            Logger2.debug("SkuDao", "containsAll::ids.size()=" + skuIds.size() + ", count=" + count);
            contains = skuIds.size() == count;
        } catch (Throwable e) {
            Logger2.error("SkuDao", "containsAll failed", e);
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return contains;
    }

    /**
     * Maps every Sku column of the current row onto the builder. Column names here must match
     * DatabaseSchema.SkuTable.columns, which query selects.
     */
    private static Sku getRecord(Cursor cursor) {
        return Sku.builder()
                .setSkuId(cursor.getLong(cursor.getColumnIndex("skuId")))
                .setSkuGuid(
                        cursor.getString(cursor.getColumnIndex("skuGuid"))
                )
                .setName(
                        cursor.getString(cursor.getColumnIndex("name"))
                )
                .setLongName(
                        cursor.getString(cursor.getColumnIndex("longName"))
                )
                .setIsDefault(
                        cursor.getInt(cursor.getColumnIndex("isDefault"))
                )
                .setVendor(
                        cursor.getString(cursor.getColumnIndex("vendor"))
                )
                .setStartDate(
                        cursor.getLong(cursor.getColumnIndex("startDate"))
                )
                .setEndDate(
                        cursor.getLong(cursor.getColumnIndex("endDate"))
                )
                .setFeatureType(
                        cursor.getString(cursor.getColumnIndex("featureType"))
                )
                .setFeatureSubtype(
                        cursor.getString(cursor.getColumnIndex("featureSubtype"))
                )
                .setLastModified(cursor.getLong(cursor.getColumnIndex("lastModified")))
                .setInfo(cursor.getString(cursor.getColumnIndex("info")))
                .setCustomerId(
                        cursor.getLong(cursor.getColumnIndex("customerId"))
                )
                .setIsDeleted(
                        cursor.getInt(cursor.getColumnIndex("isDeleted"))
                )
                .setExtraInfo(
                        cursor.getString(cursor.getColumnIndex("extraInfo"))
                )
                .setHidden(
                        cursor.getString(cursor.getColumnIndex("hidden"))
                )
                .build();
    }

    /**
     * Shorthand for getBySkuGuid with soft-deleted rows excluded.
     */
    public static Optional<Sku> getActiveBySkuGuid(final SQLiteDatabase db, final String guid) {
        return getBySkuGuid(db, guid, false);
    }

    /**
     * Here ignoreDeleted means "do not filter on isDeleted", which includes deleted rows.
     */
    public static List<String> getIdsByFeatureType(SQLiteDatabase db, String featureType, boolean ignoreDeleted) {
        if (ignoreDeleted)
            return getIds(db, "featureType=?", new String[]{featureType});

        return getIds(db, "featureType=? AND isDeleted=?", new String[]{featureType, "0"});
    }

    /**
     * ItemSubType.NONE means no subtype filter. Any other value filters on featureSubtype with an
     * IN clause built from that subtype's aliases, so one subtype can match several stored subtype
     * strings. A null itemSubType throws NullPointerException.
     */
    public static List<Sku> getByFeatureTypeAndSubtypes(SQLiteDatabase db, String featureType,
                                                        boolean ignoreDeleted, ItemSubType itemSubType) {
        ThreadGuard.check();
        Objects.requireNonNull(itemSubType, "itemSubTypes can not be null");
        boolean noSubTypeFilter = itemSubType == ItemSubType.NONE;

        List<Sku> skuResult;

        if (noSubTypeFilter) {
            ThreadGuard.check();
            if (ignoreDeleted)
                skuResult = SkuDao.query(db, "featureType=?", new String[]{featureType}, null);
            else
                skuResult = SkuDao.query(db, "featureType=? AND isDeleted=?", new
                        String[]{featureType, "0"}, null);
        } else {
            String[] filters = itemSubType.getAliases().toArray(new String[0]);
            String subTypeInSql = "featureSubtype" + DbUtils.toInClauseVarargs(filters);
            ThreadGuard.check();
            if (ignoreDeleted) {
                ThreadGuard.check();
                skuResult = SkuDao.query(db,
                        "featureType=? AND "
                                + subTypeInSql, new String[]{featureType}, null);
            } else {
                skuResult = SkuDao.query(db,
                        "featureType=? AND isDeleted=? AND " +
                                subTypeInSql, new String[]{featureType, "0"}, null);
            }
        }
        return skuResult;
    }

    /**
     * Returns an empty list when the cursor is not valid. Otherwise it collects from the current
     * row to the end into an immutable list, so callers cannot change the result.
     */
    public static List<Sku> fromCursor(Cursor cursor) {
        if (!DbUtils.isCursorValid(cursor))
            return Collections.emptyList();

        final ImmutableList.Builder<Sku> resultBuilder = ImmutableList.builder();

        do {
            Sku record = SkuDao.getRecord(cursor);
            resultBuilder.add(record);
        } while (cursor.moveToNext());

        return resultBuilder.build();
    }

    /**
     * When ignoreDeleted is true, no filter on isDeleted is applied. Otherwise only active rows
     * of featureType are selected.
     */
    public static Map<String, Long> getIdAndModifiedDatePairsByFeatureType(final SQLiteDatabase db,
                                                                           final String featureType,
                                                                           boolean ignoreDeleted) {
        if (ignoreDeleted)
            return getIdAndModifiedDatePairs(db, "featureType=?", new String[]{featureType});

        return getIdAndModifiedDatePairs(db, "featureType=? AND isDeleted=?", new String[]{featureType, "0"});
    }

    /**
     * Builds a map from skuGuid to lastModified. The query is distinct on both columns, so one
     * GUID stored with two different lastModified values gives two entries under one key, and the
     * immutable map builder throws on such a duplicate key when build is called.
     */
    public static Map<String, Long> getIdAndModifiedDatePairs(final SQLiteDatabase db, final String whereClause,
                                                              final String[]
                                                                      whereArgs) {

        Map<String, Long> idLastModifiedPairs;
        Cursor cursor = null;
        try {
            cursor = db.query(true, "Sku",
                    new String[]{"skuGuid", "lastModified"},
                    whereClause, whereArgs, null, null, null, null);
            if (!DbUtils.isCursorValid(cursor)) {
                return Collections.emptyMap();
            }

            final ImmutableMap.Builder<String, Long> map = ImmutableMap.builder();
            do {
                map.put(
                        cursor.getString(cursor.getColumnIndex("skuGuid")),
                        cursor.getLong(cursor.getColumnIndex("lastModified"))
                );
            } while (cursor.moveToNext());

            idLastModifiedPairs = map.build();
        } catch (Throwable e) {
            Logger2.error("SkuDao", "[getIdAndModifiedDatePairs]", e);
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return idLastModifiedPairs;
    }

}
