/*
 * Stores and queries rows of the IdUsage table, each keyed by an ID and holding a timestamp, a
 * usage type, a folder path and that folder's size in bytes. Read methods build IdUsageRow objects
 * through readRow, which maps the stored type label back to an IdUsageType with fromLabel; write
 * methods take an IdUsageRow or an ID and each runs inside its own transaction. Every public query
 * and write first calls ThreadGuard.check and, on any Throwable, logs it under TAG and rethrows it
 * through ExceptionWrapper.wrap. Write methods pass TABLE_NAME through
 * YMKDatabase.executeForString before use, while read methods query TABLE_NAME directly.
 */
package com.renvivel.perfectlib.hc.database.ymk.idusage;


import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import app.concurrent.ThreadGuard;

public final class IdUsageDao
{
    /**
     * Reads the row at the cursor's current position, looking up every column by name, so a
     * missing column throws IllegalArgumentException from getColumnIndexOrThrow. A type label that
     * matches no IdUsageType makes fromLabel throw AssertionError, and a null id or folder path
     * makes the IdUsageRow constructor throw, so one bad stored row fails the whole calling query.
     */
    public static IdUsageRow readRow(final Cursor cursor)
    {
        final String id = cursor.getString(cursor.getColumnIndexOrThrow(IDFIELD_ID));
        final long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(IDFIELD_TIMESTAMP));
        final String typeLabel = cursor.getString(cursor.getColumnIndexOrThrow(IDFIELD_TYPE));
        final String folderPath = cursor.getString(cursor.getColumnIndexOrThrow(IDFIELD_FOLDER_PATH));
        final long folderSizeInByte = cursor.getLong(cursor.getColumnIndexOrThrow(IDFIELD_FOLDER_SIZE_IN_BYTE));
        final IdUsageType type = IdUsageType.fromLabel(typeLabel);
        return new IdUsageRow(id, timestamp, type, folderPath, folderSizeInByte);
    }

    /**
     * Add or update an IdUsageRow.
     * If the ID already exists, it will be replaced.
     *
     * @param db  Database to update.
     * @param row IdUsageRow
     * @return True if the addition is successful.
     */
    public static boolean addOrUpdate(final SQLiteDatabase db,
                                      final IdUsageRow row)
    {
        ThreadGuard.check();
        Objects.requireNonNull(row, "row can't be null");

        db.beginTransaction();
        boolean success = false;
        try
        {
            final String tableName = YMKDatabase.executeForString(db, TABLE_NAME);
            final ContentValues values = new ContentValues();
            values.put(IDFIELD_ID, row.id);
            values.put(IDFIELD_TIMESTAMP, row.timestamp);
            values.put(IDFIELD_TYPE, row.type.label);
            values.put(IDFIELD_FOLDER_PATH, row.folderPath);
            values.put(IDFIELD_FOLDER_SIZE_IN_BYTE, row.folderSizeInByte);
            // CONFLICT_REPLACE resolves a uniqueness conflict by removing the conflicting row and
            // inserting this one; a return of -1 from insertWithOnConflict means the insert failed
            // and leaves success false.
            final long affectedId = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            success = affectedId != -1;

            // Marking the transaction successful lets endTransaction in the finally block commit;
            // if anything above throws, this line is skipped and endTransaction rolls the insert
            // back.
            db.setTransactionSuccessful();
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "addOrUpdate row=" + row, e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            db.endTransaction();
        }
        return success;
    }

    public static Optional<IdUsageRow> getById(final SQLiteDatabase db,
                                               final String id)
    {
        ThreadGuard.check();

        Objects.requireNonNull(db, "db can't be null");
        Objects.requireNonNull(id, "id can't be null");

        try
        {
            try (Cursor cursor = db.query(TABLE_NAME, null, IDFIELD_ID + "=?", new String[]{id}, null, null, null, null))
            {
                // Only the first matching row is read; no match yields Optional.absent().
                return cursor.moveToFirst() ? Optional.of(readRow(cursor)) : Optional.absent();
            }
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "get id=" + id, e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    public static List<IdUsageRow> getByType(final SQLiteDatabase db,
                                             final IdUsageType type)
    {
        ThreadGuard.check();

        Objects.requireNonNull(db, "db can't be null");
        Objects.requireNonNull(type, "type can't be null");

        try
        {
            // Filters on type.label, the same text that addOrUpdate writes into the type column.
            try (Cursor cursor = db.query(TABLE_NAME, null, IDFIELD_TYPE + "=?", new String[]{type.label}, null, null, null, null))
            {
                // An empty result returns Collections.emptyList(); otherwise the do-while first
                // reads the row that moveToFirst already positioned, then advances. Both kinds of
                // result are unmodifiable.
                if (!cursor.moveToFirst())
                {
                    return Collections.emptyList();
                }

                ImmutableList.Builder<IdUsageRow> builder = ImmutableList.builder();
                do
                {
                    builder.add(readRow(cursor));
                }
                while (cursor.moveToNext());
                return builder.build();
            }
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "get type=" + type.name(), e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    public static long getSizeSummation(final SQLiteDatabase db)
    {
        ThreadGuard.check();

        Objects.requireNonNull(db, "db can't be null");
        Cursor cursor = null;
        try
        {
            // SUM with no WHERE clause totals the folder sizes of all rows; SQLite names an
            // unaliased result column after its expression text, which is why the same string is
            // used to look up its index below.
            String summationColumn = "SUM(" + IDFIELD_FOLDER_SIZE_IN_BYTE + ")";
            String[] columns = {summationColumn};
            cursor = db.query(TABLE_NAME, columns, null, null, null, null, null, null);
            // When DbUtils.isCursorValid rejects the cursor, control falls through to return 0L
            // after the finally block has run.
            if (DbUtils.isCursorValid(cursor))
            {
                return cursor.getLong(cursor.getColumnIndex(summationColumn));
            }
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "[getSizeSummation] failed.", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            // Runs on every path, including after the sum has been read and returned above.
            IoUtils.closeQuietly(cursor);
        }
        return 0L;
    }

    /**
     * Remove an ID.
     *
     * @param db Database to update.
     * @param id Item ID to be removed.
     */
    public static void removeById(final SQLiteDatabase db,
                                  final String id)
    {
        ThreadGuard.check();
        Objects.requireNonNull(id, "id can't be null");

        db.beginTransaction();
        try
        {
            final String tableName = YMKDatabase.executeForString(db, TABLE_NAME);
            // Deletes every row with this ID; when none exists, nothing is deleted and the
            // transaction still commits without error.
            db.delete(tableName, IDFIELD_ID + "=?", new String[]{id});
            db.setTransactionSuccessful();
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "remove id=" + id, e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            db.endTransaction();
        }
    }

    public static List<IdUsageRow> sortByTimestamp(final SQLiteDatabase db)
    {
        ThreadGuard.check();

        Objects.requireNonNull(db, "db can't be null");

        try
        {
            // Returns all rows with the oldest timestamp first: stored timestamps 300, 100 and 200
            // come back as 100, 200, 300. Rows written with the timestamp-less constructor carry 0
            // and so sort ahead of any positive timestamp, and rows with equal timestamps have no
            // defined relative order.
            try (Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, IDFIELD_TIMESTAMP + " ASC", null))
            {
                if (!cursor.moveToFirst())
                {
                    return Collections.emptyList();
                }

                ImmutableList.Builder<IdUsageRow> builder = ImmutableList.builder();
                do
                {
                    builder.add(readRow(cursor));
                }
                while (cursor.moveToNext());
                return builder.build();
            }
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "sortByTimestamp", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    public static boolean updateTimestamp(SQLiteDatabase db, final String id, long timestamp)
    {
        ThreadGuard.check();

        Objects.requireNonNull(id, "id can't be null");

        db.beginTransaction();

        boolean success = false;

        try
        {
            final ContentValues cv = new ContentValues();
            cv.put(IDFIELD_TIMESTAMP, timestamp);
            final String tableName = YMKDatabase.executeForString(db, TABLE_NAME);
            // Only the timestamp column changes; every other column of the matching row keeps its
            // value.
            long affectedId = db.update(tableName, cv, IDFIELD_ID + "=?", new String[]{id});
            db.setTransactionSuccessful();
            success = affectedId != -1;
        }
        catch (Throwable e)
        {
            Logger2.error(TAG, "updateTimestamp id=" + id + ", timestamp=" + timestamp, e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            db.endTransaction();
        }
        return success;
    }

    private static final String TAG = "IdUsageDao";

    /**
     * Table and column names shared by every query and write in this class; readRow depends on
     * these exact column names.
     */
    private static final String TABLE_NAME = "IdUsage";

    private static final String IDFIELD_ID = "KeyId";
    private static final String IDFIELD_TIMESTAMP = "ValueTimestamp";
    private static final String IDFIELD_TYPE = "ValueType";
    private static final String IDFIELD_FOLDER_PATH = "ValueFolderPath";
    private static final String IDFIELD_FOLDER_SIZE_IN_BYTE = "ValueFolderSizeInByte";

    /**
     * Kinds of usage an ID can record; each constant's label is the text stored in the type
     * column.
     */
    public enum IdUsageType
    {
        SKU("sku"),
        MAKEUP_LOOK("look"),
        NAIL_LOOK("nail_look"),
        JEWELRY_LOOK("jewelry_look"),
        TUTORIAL("tutorial");

        IdUsageType(final String label)
        {
            this.label = label;
        }

        final String label;

        /**
         * Compares ignoring case, so a stored "SKU" or "Sku" both map to SKU. A null or unmatched
         * label throws AssertionError, an Error rather than an Exception, which the DAO methods'
         * catch of Throwable still logs and wraps.
         */
        public static IdUsageType fromLabel(final String label)
        {
            for (IdUsageType idItemType : values())
            {
                if (idItemType.label.equalsIgnoreCase(label))
                {
                    return idItemType;
                }
            }
            throw new AssertionError("Unknown type=" + label);
        }
    }

    /**
     * Row of the IdUsage table.
     */
    public static final class IdUsageRow
    {
        /**
         * All fields are final and set only by the constructors; id, type and folderPath are
         * checked for null, while timestamp and folderSizeInByte accept any long, including
         * negatives.
         */
        public final String id;
        public final long timestamp;
        public final IdUsageType type;
        public final String folderPath;
        public final long folderSizeInByte;

        // DAO read row
        public IdUsageRow(String id, long timestamp, IdUsageType type, String folderPath, long folderSizeInByte)
        {
            Objects.requireNonNull(id, "id can't be null");
            this.id = id;
            this.timestamp = timestamp;

            Objects.requireNonNull(type, "type can't be null");
            this.type = type;

            Objects.requireNonNull(folderPath, "folderPath can't be null");
            this.folderPath = folderPath;
            this.folderSizeInByte = folderSizeInByte;
        }

        // Row without a timestamp; timestamp stays 0
        public IdUsageRow(String id, IdUsageType type, String folderPath, long folderSizeInByte)
        {
            Objects.requireNonNull(id, "id can't be null");
            this.id = id;

            Objects.requireNonNull(type, "type can't be null");
            this.type = type;

            Objects.requireNonNull(folderPath, "folderPath can't be null");
            this.folderPath = folderPath;
            this.folderSizeInByte = folderSizeInByte;
            this.timestamp = 0L;
        }

        public static IdUsageRow of(String id, IdUsageType type, String folderPath, long folderSizeInByte)
        {
            // Delegates to the four-argument constructor, so the same null checks apply.
            return new IdUsageRow(id, type, folderPath, folderSizeInByte);
        }

        public final String getFolderPath()
        {
            return folderPath;
        }

        public final long getFolderSizeInByte()
        {
            return folderSizeInByte;
        }

        public final String getId()
        {
            return id;
        }

        public final IdUsageType getType()
        {
            return type;
        }

        @Override
        public String toString()
        {
            // Prints the type by its stored label rather than its enum name, so log lines such as
            // the one in addOrUpdate show the value written to the database.
            return MoreObjects.toStringHelper(IdUsageRow.class)
                    .add("id", id)
                    .add("timestamp", timestamp)
                    .add("type", type.label)
                    .add("folderPath", folderPath)
                    .add("folderSizeInByte", folderSizeInByte)
                    .toString();
        }
    }
}
