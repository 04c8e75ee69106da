/*
 * Reads and writes rows of the IdSystemInfo table in an Android SQLite database. fromCursor turns
 * each row into an IdSystemInfo and parses the ReferencedIds column from JSON text into a list.
 * Every query method closes its cursor in a finally block, and most log a failure and then throw
 * it on through ExceptionWrapper.propagate. mergeAndReplace reads any existing row with getById
 * before writing, so the stored referenced IDs and size survive the replace. The reference
 * searches use LIKE on the stored JSON text, and several readers return an empty list or zero when
 * given a null database.
 */
package database2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import app.template.JsonUtils;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.template.IdSystemInfo;


import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Data Access Object (DAO) for the IdSystemInfo table.
 */
public final class TemplateDao
{
    /**
     * Constructs a IdSystemInfo from a Cursor.
     *
     * @param cursor Cursor containing the IdSystemInfo data.
     */
    public static IdSystemInfo fromCursor(Cursor cursor)
    {
        // Columns are looked up by name, so the query's projection must include Id, ReferencedIds,
        // Size and LastModified, and the cursor must already be on a row.
        String templateId = cursor.getString(cursor.getColumnIndex("Id"));
        String referencedIds = cursor.getString(cursor.getColumnIndex("ReferencedIds"));
        long size = cursor.getLong(cursor.getColumnIndex("Size"));
        long lastModified = cursor.getLong(cursor.getColumnIndex("LastModified"));
        List<String> referencedIdsList = JsonUtils.fromJsonList(referencedIds);
        return new IdSystemInfo(templateId, referencedIdsList, size, lastModified);
    }

    /**
     * Inserts or replaces an entry in the database. If an entry with the same ID already exists,
     * its referenced IDs are merged and the later modification time is kept.
     *
     * @param db           SQLiteDatabase
     * @param templateType IdSystemInfo
     * @return IdSystemInfo, or null if the replace failed
     */
    public static IdSystemInfo mergeAndReplace(SQLiteDatabase db, IdSystemInfo templateType)
    {
        // The existing row is looked up through the database returned by
        // YMKDatabase.getReadableDatabase(), not through the db argument.
        Optional<IdSystemInfo> oldUsageType = getById(YMKDatabase.getReadableDatabase(), templateType.getId());
        if (oldUsageType.isPresent())
        {
            // Merge example: stored ids [a, b] with size 50 and time 100, plus incoming ids [b, c]
            // with time 120, give ids {a, b, c}, size 50 and time 120. The HashSet drops
            // duplicates and does not keep list order.
            Set<String> idSet = new HashSet<>(oldUsageType.get().getReferencedIds());
            idSet.addAll(templateType.getReferencedIds());
            final long lastModified = Math.max(oldUsageType.get().getLastModified(), templateType.getLastModified());
            // Keeps the stored size of the existing row.
            templateType = new IdSystemInfo(templateType.getId(), idSet, oldUsageType.get().getSize(), lastModified);
        }

        // When no row exists, the incoming object is written unchanged, including its own size.
        final ContentValues contentValues = templateType.toContentValues();

        try
        {
            final String tableName = YMKDatabase.executeForString(db, "IdSystemInfo");
            // SQLiteDatabase.replace returns the new row ID, or -1 on error. That case is logged
            // and reported as null, while exceptions are logged and thrown.
            long row = db.replace(tableName, null, contentValues);
            if (row < 0L)
            {
                Logger2.warn("IdSystemInfoDao", "db.insert failed. id: " + row);
                return null;
            }
            // On success the merged object is returned, not the argument as it was passed.
            return templateType;
        }
        catch (Throwable all)
        {
            // Any Throwable is logged with only its message and then thrown on through
            // ExceptionWrapper.propagate.
            Logger2.error("IdSystemInfoDao", "db.insert exception: " + all.getMessage());
            throw ExceptionWrapper.propagate(all);
        }
    }

    /** Every IdSystemInfo row. */
    public static List<IdSystemInfo> getAllIdSystems(SQLiteDatabase readableDatabase)
    {
        Cursor cursor = null;
        try
        {
            // There is no catch block here, so a query failure reaches the caller without being
            // logged, but the cursor is still closed. All filter, grouping and ordering arguments
            // are null, so every row is returned.
            cursor = readableDatabase.query("IdSystemInfo", DatabaseSchema.IdSystemInfoTable.getColumns(),
                    null, null, null, null, null, null);
            final List<IdSystemInfo> infos = new ArrayList<>();
            // A new cursor starts before the first row, so moveToNext visits each row once. An
            // empty table gives an empty mutable list.
            while (cursor.moveToNext())
            {
                infos.add(fromCursor(cursor));
            }
            return infos;
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Gets all entries with zero size from the database.
     *
     * @param readableDatabase SQLiteDatabase
     * @return List&lt;IdSystemInfo&gt;
     */
    public static List<IdSystemInfo> getByZeroSize(SQLiteDatabase readableDatabase)
    {
        // A null database yields an immutable empty list instead of an exception.
        if (readableDatabase == null)
        {
            return Collections.emptyList();
        }

        Cursor cursor = null;
        try
        {
            cursor = readableDatabase.query("IdSystemInfo",
                    DatabaseSchema.IdSystemInfoTable.getColumns(),
                    "Size = ?",
                    new String[]{"0"},
                    null, null, null, null);
            // The do/while reads the current row before advancing, so it relies on isCursorValid
            // leaving the cursor on a first row. Otherwise the result is an empty list.
            if (DbUtils.isCursorValid(cursor))
            {
                final ImmutableList.Builder<IdSystemInfo> builder = ImmutableList.builder();
                do
                {
                    builder.add(fromCursor(cursor));
                }
                while (cursor.moveToNext());
                return builder.build();
            }
            else
            {
                return Collections.emptyList();
            }
        }
        catch (Throwable all)
        {
            Logger2.error("IdSystemInfoDao", "[getByZeroSize] failed.", all);
            throw ExceptionWrapper.propagate(all);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Gets an IdSystemInfo with the given ID.
     *
     * @param readableDatabase SQLiteDatabase
     * @param id               String
     * @return Optional&lt;IdSystemInfo&gt;
     */
    public static Optional<IdSystemInfo> getById(SQLiteDatabase readableDatabase,
                                              String id)
    {
        Cursor cursor = null;
        try
        {
            cursor = readableDatabase.query("IdSystemInfo",
                    DatabaseSchema.IdSystemInfoTable.getColumns(),
                    "Id=?",
                    new String[]{id},
                    null, null, null
            );
            // Only the first matching row is read.
            if (DbUtils.isCursorValid(cursor))
            {
                return Optional.of(fromCursor(cursor));
            }
            else
            {
                return Optional.empty();
            }
        }
        catch (Throwable all)
        {
            Logger2.error("IdSystemInfoDao", "getByID id: " + id, all);
            throw ExceptionWrapper.propagate(all);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Deletes all UsageTypes with the given IDs.
     *
     * @param writableDatabase SQLiteDatabase
     * @param ids              List&lt;String&gt;
     */
    public static void deleteByIds(SQLiteDatabase writableDatabase,
                                   List<String> ids)
    {
        try
        {
            // The IDs are written into the SQL text through DbUtils.escapeAndJoin instead of being
            // bound as arguments. The table name comes from YMKDatabase.executeForString, as in
            // the write methods.
            final String sql = "DELETE FROM "
                    + YMKDatabase.executeForString(writableDatabase, "IdSystemInfo")
                    + " WHERE Id IN ("
                    + DbUtils.escapeAndJoin(ids)
                    + ")";
            writableDatabase.execSQL(DbUtils.firstElement(sql));
        }
        catch (Throwable all)
        {
            Logger2.error("IdSystemInfoDao", "delete ids", all);
            throw ExceptionWrapper.propagate(all);
        }
    }

    /**
     * Gets the sum of the sizes of all entries.
     *
     * @param readableDatabase SQLiteDatabase
     * @return total size, or 0 if there is none
     */
    public static long getSizeSummation(SQLiteDatabase readableDatabase)
    {
        if (readableDatabase == null)
        {
            return 0L;
        }
        Cursor cursor = null;
        try
        {
            // The aggregate expression is also the result column name passed to getColumnIndex, so
            // both must be spelled identically. For example, rows with sizes 10, 25 and 0 give 35.
            final String dummySizeColumn = "SUM(Size)";
            cursor = readableDatabase.query("IdSystemInfo",
                    new String[]{dummySizeColumn},
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );

            // An aggregate query yields a single row. When isCursorValid rejects the cursor, the
            // method returns 0.
            if (DbUtils.isCursorValid(cursor))
            {
                return cursor.getLong(cursor.getColumnIndex(dummySizeColumn));
            }
            else
            {
                return 0L;
            }
        }
        catch (Throwable all)
        {
            Logger2.error("IdSystemInfoDao", "[getSizeSummation] failed.", all);
            throw ExceptionWrapper.propagate(all);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Updates an IdSystemInfo in the database.
     *
     * @param writableDatabase SQLiteDatabase
     * @param templateType     IdSystemInfo
     * @return IdSystemInfo, or null if the update failed
     */
    public static IdSystemInfo update(SQLiteDatabase writableDatabase,
                                   IdSystemInfo templateType)
    {
        // The values are built before the try block, so a failure here is neither logged nor
        // wrapped by this method.
        final ContentValues values = templateType.toContentValues();

        try
        {
            final String[] arg = new String[]{templateType.getId()};
            final String tableName = YMKDatabase.executeForString(writableDatabase, "IdSystemInfo");
            // update returns the number of changed rows, and only a negative count returns null. A
            // missing ID gives a count of 0, and the object is still returned.
            long row = writableDatabase.update(tableName, values, "Id=?", arg);
            if (row < 0L)
            {
                Logger2.warn("IdSystemInfoDao", "db.update failed. id: " + row);
                return null;
            }
            return templateType;
        }
        catch (Throwable all)
        {
            Logger2.error("IdSystemInfoDao", "db.update exception: ", all);
            throw ExceptionWrapper.propagate(all);
        }
    }

    /**
     * Gets all IdSystemInfos from the database whose referenced IDs contain the given referenced ID.
     *
     * @param readableDatabase SQLiteDatabase
     * @param referencedId     String
     * @return List&lt;IdSystemInfo&gt;
     */
    public static List<IdSystemInfo> getByContainedReferencedId(final SQLiteDatabase readableDatabase, final String referencedId)
    {
        if (readableDatabase == null)
        {
            return Collections.emptyList();
        }

        Cursor cursor = null;
        try
        {
            // Wrapping the ID in % makes LIKE match any row whose JSON text contains it as a
            // substring, so searching for "ab" also returns rows that reference "abc".
            cursor = readableDatabase.query("IdSystemInfo",
                    DatabaseSchema.IdSystemInfoTable.getColumns(),
                    "ReferencedIds LIKE ?",
                    new String[]{"%" + referencedId + "%"},
                    null, null, null, null);
            if (DbUtils.isCursorValid(cursor))
            {
                final ImmutableList.Builder<IdSystemInfo> builder = ImmutableList.builder();
                do
                {
                    builder.add(fromCursor(cursor));
                }
                while (cursor.moveToNext());
                return builder.build();
            }
            else
            {
                return Collections.emptyList();
            }
        }
        catch (Throwable all)
        {
            final String msg = "getByContainedReferencedId referencedId=" + referencedId;
            Logger2.error("IdSystemInfoDao", msg, all);
            throw ExceptionWrapper.propagate(all);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Gets the IDs of all entries whose referenced IDs contain the given referenced ID.
     */
    public static Collection<String> getIdsContainingReferencedId(SQLiteDatabase readableDatabase, String referencedId)
    {
        if (readableDatabase == null)
        {
            return Collections.emptyList();
        }
        Cursor cursor = null;
        try
        {
            // This uses the same substring match as getByContainedReferencedId, but fetches only
            // Id. The IDs are collected in a HashSet, so the result has no duplicates and no
            // defined order.
            cursor = readableDatabase.query("IdSystemInfo",
                    new String[]{"Id"},
                    "ReferencedIds LIKE ?",
                    new String[]{"%" + referencedId + "%"},
                    null, null, null, null);
            if (DbUtils.isCursorValid(cursor))
            {
                Set<String> ids = new HashSet<>();
                do
                {
                    ids.add(cursor.getString(cursor.getColumnIndex("Id")));
                }
                while (cursor.moveToNext());
                return ids;
            }
            else
            {
                return Collections.emptyList();
            }
        }
        catch (Throwable all)
        {
            Logger2.error("IdSystemInfoDao", "getByContainedReferencedId referencedId=" + referencedId, all);
            throw ExceptionWrapper.propagate(all);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    public static boolean hasId(SQLiteDatabase readableDatabase, String id)
    {
        // hasId is a plain alias for exists.
        return exists(readableDatabase, id);
    }

    public static boolean exists(SQLiteDatabase readableDatabase, String id)
    {
        Cursor cursor = null;
        try
        {
            // Only Id is fetched, and no row is read. The answer is whether isCursorValid accepts
            // the cursor.
            cursor = readableDatabase.query("IdSystemInfo",
                    new String[]{"Id"},
                    "Id=?",
                    new String[]{id},
                    null, null, null, null);
            return DbUtils.isCursorValid(cursor);
        }
        catch (Throwable all)
        {
            Logger2.error("IdSystemInfoDao", "exists", all);
            throw ExceptionWrapper.propagate(all);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }
}
