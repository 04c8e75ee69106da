/*
 * Stores cache entries in the SQLite table CacheStrategyForCacheFirstThenUpdate, one row per guid
 * holding an item type, a JSON payload and a download state. Every read goes through queryRows,
 * which turns cursor rows into immutable CacheRow objects. Each write method gets the writable
 * database and runs inside its own transaction. Any failure is logged with the method's context
 * and rethrown wrapped. The item type is stored as its wire name and the state as its enum
 * ordinal, so both enums define the on-disk format.
 */
package com.renvivel.perfectlib.persistence.database.ymk.cachestrategy;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelperBase.UnionDatabaseHelper;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao.IdUsageRow;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import com.renvivel.thirdparty.com.google.common.base.Optional;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;

public final class CacheStrategyDao {
    /**
     * All write methods get their database here, from the same live helper that queryRows reads
     * through.
     */
    public static SQLiteDatabase getWritableDatabase4() {
        return UnionDatabaseHelper.INSTANCE.getLiveHelper().getWritableDatabase();
    }

    /**
     * The selection and its arguments go straight to SQLite: null and null select every row
     * (getAllRows), and "Guid=?" narrows the query to one key (findByGuid). The result is an
     * immutable list in cursor order, or an empty list when nothing matches.
     */
    public static List<CacheRow> queryRows(String selection, String[] selectionArgs) {
        SQLiteDatabase db = UnionDatabaseHelper.INSTANCE.getLiveHelper().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("CacheStrategyForCacheFirstThenUpdate", null, selection, selectionArgs, null, null, null, null);
            if (!cursor.moveToFirst()) {
                return Collections.emptyList();
            }

            ImmutableList.Builder<CacheRow> result = ImmutableList.builder();
            do {
                final String guid = cursor.getString(cursor.getColumnIndexOrThrow("Guid"));
                final String type = cursor.getString(cursor.getColumnIndexOrThrow("Type"));

                final String jsonString = cursor.getString(cursor.getColumnIndexOrThrow("JsonString"));
                final int state = cursor.getInt(cursor.getColumnIndexOrThrow("State"));

                // The stored State integer is used as an index into the enum values, so 0 becomes
                // DOWNLOADING and 1 becomes DOWNLOADED. An out-of-range integer, an unknown Type
                // string or a NULL column throws, and the catch below logs and wraps that error.
                result.add(new CacheRow(guid, ItemType.fromWireName(type), jsonString, DownloadState.copyValues()[state]));

            } while (cursor.moveToNext());

            return result.build();
        } catch (Throwable cause) {
            Logger2.f("CacheStrategyForCacheFirstThenUpdateDao", "getRows", cause);
            throw ExceptionWrapper.wrap(cause);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    public static boolean addOrUpdate(final CacheRow row) {
        Objects.requireNonNull(row, "row can't be null");

        final SQLiteDatabase db = getWritableDatabase4();
        // endTransaction in the finally block commits only when setTransactionSuccessful was
        // reached; otherwise the insert is rolled back.
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("Guid", row.guid);
            values.put("Type", row.type.wireName);
            values.put("JsonString", row.jsonString);
            // The state is stored as its ordinal, so reordering the DownloadState constants would
            // change the meaning of rows already on disk.
            values.put("State", row.state.ordinal());

            // an existing row with the same key is replaced
            final long res = db.insertWithOnConflict("CacheStrategyForCacheFirstThenUpdate", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
            // insertWithOnConflict returns -1 on failure, so true means the row was inserted or
            // replaced.
            return res != -1;
        } catch (Throwable cause) {
            Logger2.f("CacheStrategyForCacheFirstThenUpdateDao", "addOrUpdate row=" + row, cause);
            throw ExceptionWrapper.wrap(cause);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The call completes and returns true even when no row has this guid; database errors are
     * thrown, not reported as false.
     */
    public static boolean deleteByGuid(final String guid) {
        Objects.requireNonNull(guid, "guid can't be null");

        final SQLiteDatabase db = getWritableDatabase4();
        db.beginTransaction();
        try {
            db.delete("CacheStrategyForCacheFirstThenUpdate", "Guid=?", new String[]{guid});
            db.setTransactionSuccessful();
        } catch (Throwable cause) {
            Logger2.f("CacheStrategyForCacheFirstThenUpdateDao", "deleteByGuid guid=" + guid, cause);
            throw ExceptionWrapper.wrap(cause);
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Only the State column changes, while the guid and JSON are kept. A null state fails at
     * ordinal() inside the try block, so it is logged and wrapped like a database error.
     */
    public static boolean updateState(final String guid, final DownloadState state) {
        Objects.requireNonNull(guid, "guid can't be null");

        final SQLiteDatabase db = getWritableDatabase4();
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("State", state.ordinal());

            // res is the number of rows changed, which is 0 when no row has this guid.
            final long res = db.update("CacheStrategyForCacheFirstThenUpdate", values, "Guid=?", new String[]{guid});
            db.setTransactionSuccessful();

            return res != -1;
        } catch (Throwable cause) {
            Logger2.f("CacheStrategyForCacheFirstThenUpdateDao", "updateState guid=" + guid + ", state=" + state, cause);
            throw ExceptionWrapper.wrap(cause);
        } finally {
            db.endTransaction();
        }
    }

    public static List<CacheRow> getAllRows() {
        return queryRows(null, null);
    }

    public static Optional<CacheRow> findByGuid(final String guid) {
        final List<CacheRow> result = queryRows("Guid=?", new String[]{guid});

        // Only the first matching row is returned; an empty result gives absent.
        return !result.isEmpty() ? Optional.of(result.get(0)) : Optional.absent();
    }

    public static boolean clear() {
        final SQLiteDatabase db = getWritableDatabase4();

        db.beginTransaction();
        try {
            // A null where clause deletes every row in the table.
            db.delete("CacheStrategyForCacheFirstThenUpdate", null, null);
            db.setTransactionSuccessful();
        } catch (Throwable cause) {
            Logger2.f("CacheStrategyForCacheFirstThenUpdateDao", "clear", cause);
            throw ExceptionWrapper.wrap(cause);
        } finally {
            db.endTransaction();
        }
        return true;
    }

    public enum ItemType {
        SKU("sku"), LOOK("look"), SKU_SET("sku_set");

        /**
         * The wire name is the exact string written to the Type column by addOrUpdate.
         */
        final String wireName;

        ItemType(String wireName) {
            this.wireName = wireName;
        }

        /**
         * Scans the constants linearly and compares case-insensitively, so both "SKU_SET" and
         * "sku_set" give SKU_SET. An unknown name throws AssertionError rather than returning
         * null.
         */
        public static ItemType fromWireName(String wireName) {
            for (ItemType itemType : ItemType.copyValues()) {
                if (itemType.wireName.equalsIgnoreCase(wireName)) {
                    return itemType;
                }
            }
            throw new AssertionError("Unknown type=" + wireName);
        }

        public static ItemType[] copyValues() {
            return values().clone();
        }
    }

    public enum DownloadState {
        DOWNLOADING, DOWNLOADED;

        public static DownloadState[] copyValues() {
            return values().clone();
        }
    }

    /**
     * An immutable value whose constructor rejects any null field with a message naming it. As a
     * result, a database row with a NULL JsonString makes queryRows fail.
     */
    public static final class CacheRow {
        public final String guid;
        public final ItemType type;
        public final String jsonString;
        public final DownloadState state;

        public CacheRow(String guid, ItemType type, String jsonString, DownloadState state) {
            Objects.requireNonNull(guid, "guid can't be null");
            this.guid = guid;

            Objects.requireNonNull(type, "type can't be null");
            this.type = type;

            Objects.requireNonNull(jsonString, "jsonString can't be null");
            this.jsonString = jsonString;

            Objects.requireNonNull(state, "state can't be null");
            this.state = state;
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(IdUsageRow.class)
                    .add("guid", guid)
                    .add("type", type.wireName)
                    .add("jsonString", jsonString)
                    .add("state", state)
                    .toString();
        }
    }
}
