/*
 * Reads and writes SkuSet rows in the SkuSet table. Writes go through SkuSet.toContentValues(),
 * and reads rebuild objects through SkuSet.Builder. Writes and deletes resolve the table name
 * through YMKDatabase.executeForString, while reads query the literal "SkuSet" name. Read failures
 * are logged and rethrown wrapped by ExceptionWrapper, and each cursor is closed in a finally
 * block. Lookups by id all funnel into query(), either through the escaped IN list in
 * getBySkuSetIds or the single-id wrapper getBySkuSetId.
 */
package com.renvivel.perfectlib.persistence.database.ymk.skuset;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkuSetDao
{
    /**
     * Uses SQLiteDatabase.replace, so a row that clashes on a unique key is removed and this one
     * inserted in its place. replace reports a failed write as -1, which becomes a null return
     * here, and the caller must check for it. Any other Throwable is logged and rethrown wrapped.
     * On success the same instance passed in is returned.
     */
    public static SkuSet insertOrReplace(SQLiteDatabase database, SkuSet skuSet)
    {
        ContentValues contentValues = skuSet.toContentValues();

        try
        {
            String tableName = YMKDatabase.executeForString(database, "SkuSet");
            long id = database.replace(tableName, null, contentValues);
            if (id < 0L)
            {
                Logger2.warn("SkuSetDao", "db.insert failed. id: " + id);
                return null;
            }
            return skuSet;
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetDao", "[insertOrReplace]", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    public static List<SkuSet> getBySkuSetIds(SQLiteDatabase database, List<String> skuSetIds)
    {
        // The ids are escaped and joined by DbUtils rather than bound as "?" arguments, because a
        // single IN list must hold a variable number of values. Each id must therefore go through
        // escapeAndJoin before it reaches the SQL text.
        String skuSetIdsParam = DbUtils.escapeAndJoin(skuSetIds);
        return query(database, "SkuSetID IN (" + skuSetIdsParam + ")", (String[])null, (String)null);
    }

    /**
     * selection, selectionArgs and orderBy are passed to the database; "?" placeholders are bound
     * from selectionArgs and rows are ordered by orderBy when given.
     */
    public static List<SkuSet> query(SQLiteDatabase database, String selection, String[] selectionArgs, String orderBy)
    {
        Cursor cursor = null;

        try
        {
            // Selects the column set declared in DatabaseSchema.SkuSetTable. No grouping, having
            // clause or limit is applied, so every matching row is read.
            cursor = database.query("SkuSet", DatabaseSchema.SkuSetTable.getColumns(), selection, selectionArgs, (String)null, (String)null, orderBy, (String)null);

            List<SkuSet> output;
            int skuSetIdColumnIndex;
            int typeColumnIndex;
            int vendorColumnIndex;
            int customerIdColumnIndex;
            int lastModifiedColumnIndex;
            int makeupVersionColumnIndex;
            int metaColumnIndex;
            int isDeletedIndex;
            // The do-while reads the current row before its first moveToNext, so it relies on
            // isCursorValid leaving the cursor on a row. The else branch covers both a null cursor
            // and an empty result.
            if (DbUtils.isCursorValid(cursor))
            {
                output = new ArrayList();

                do
                {

                    // Column indexes are looked up again on every row. A column missing from the
                    // projection gives -1, and the getter that follows would then fail; that
                    // exception is caught below and wrapped.
                    skuSetIdColumnIndex = cursor.getColumnIndex("SkuSetID");
                    typeColumnIndex = cursor.getColumnIndex("Type");
                    vendorColumnIndex = cursor.getColumnIndex("Vendor");
                    customerIdColumnIndex = cursor.getColumnIndex("CustomerId");
                    lastModifiedColumnIndex = cursor.getColumnIndex("LastModified");
                    makeupVersionColumnIndex = cursor.getColumnIndex("MakeupVersion");
                    metaColumnIndex = cursor.getColumnIndex("Metadata");
                    isDeletedIndex = cursor.getColumnIndex("IsDeleted");

                    String skuSetId = cursor.getString(skuSetIdColumnIndex);
                    String type = cursor.getString(typeColumnIndex);
                    String vendor = cursor.getString(vendorColumnIndex);
                    String customerId = cursor.getString(customerIdColumnIndex);
                    long lastModified = cursor.getLong(lastModifiedColumnIndex);
                    String makeupVersion = cursor.getString(makeupVersionColumnIndex);
                    String metaInfo = cursor.getString(metaColumnIndex);
                    // Mirrors the 1/0 encoding in toContentValues: 1 reads as true, while 0 or a
                    // NULL read as 0 both give false.
                    boolean isDeleted = cursor.getInt(isDeletedIndex) > 0;
                    output.add((new SkuSet.Builder(skuSetId)).setType(type).setVendor(vendor).setCustomerId(customerId).setLastModified(lastModified).setMakeupVersion(makeupVersion).setMetadataFromJson(metaInfo).setDeleted(isDeleted).build());
                }
                while (cursor.moveToNext());

                return output;
            }

            // When no row matches, the caller gets the shared immutable empty list, so it must not
            // try to add to the result.
            output = Collections.emptyList();
            return output;
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetDao", "[getSkuSets]", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Reads only SkuSetID, LastModified and IsDeleted, which is enough to compare stored sets
     * against another source. The SkuSet values in the map carry only those three fields, and the
     * rest stay null. If an id appears twice, the later row overwrites the earlier map entry.
     */
    public static Map<String, SkuSet> getSkuSetIdToUpdateInfoMap(SQLiteDatabase database)
    {
        Cursor cursor = null;

        try
        {
            String[] columns = new String[]{"SkuSetID", "LastModified", "IsDeleted"};
            cursor = database.query("SkuSet", columns, (String)null, (String[])null, (String)null, (String)null, (String)null, (String)null);
            Map<String, SkuSet> output;
            if (DbUtils.isCursorValid(cursor))
            {
                output = new HashMap();

                do
                {
                    String skuSetId = cursor.getString(cursor.getColumnIndex("SkuSetID"));
                    long lastModified = cursor.getLong(cursor.getColumnIndex("LastModified"));
                    boolean isDeleted = cursor.getInt(cursor.getColumnIndex("IsDeleted")) > 0;
                    output.put(skuSetId, (new SkuSet.Builder(skuSetId)).setLastModified(lastModified).setDeleted(isDeleted).build());
                }
                while (cursor.moveToNext());

                return output;
            }

            output = Collections.emptyMap();
            return output;
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetDao", "[getSkuSetIdToSkuSetUpdateInfoMap]", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Runs getBySkuSetIds with a one-element list and keeps the first row. If the id is stored
     * more than once, only the first row the query returns is used.
     */
    public static Optional<SkuSet> getBySkuSetId(SQLiteDatabase database, String skuSetId)
    {
        List<SkuSet> list = getBySkuSetIds(database, Collections.singletonList(skuSetId));
        return CollectionUtils.isEmpty(list) ? Optional.absent() : Optional.of(list.get(0));
    }

    /**
     * The type is bound as a "?" argument, so it needs no escaping. Only the id column is read.
     */
    public static List<String> getSkuSetIdsByType(SQLiteDatabase database, String type)
    {
        Cursor cursor = null;

        try
        {
            cursor = database.query("SkuSet", new String[]{"SkuSetID"}, "Type=?", new String[]{type}, (String)null, (String)null, (String)null, (String)null);
            List<String> output;
            if (DbUtils.isCursorValid(cursor))
            {
                output = new ArrayList();

                do
                {
                    String skuSetId = cursor.getString(cursor.getColumnIndex("SkuSetID"));
                    output.add(skuSetId);
                }
                while (cursor.moveToNext());

                return output;
            }

            output = Collections.emptyList();
            return output;
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetDao", "[getSkuSetIdsByType]", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Returns true only when exactly one row was removed. Deleting a missing id (0 rows) or one
     * stored twice (2 rows) logs a warning and returns false, although in the second case both
     * rows are already gone. Exceptions from delete are not caught here.
     */
    public static boolean delete(SQLiteDatabase database, String skuSetId)
    {
        String whereClause = "SkuSetID = ?";
        String[] whereArgs = new String[]{skuSetId};
        String tableName = YMKDatabase.executeForString(database, "SkuSet");
        int rowsAffected = database.delete(tableName, whereClause, whereArgs);
        boolean deleteSucceeded = true;
        if (rowsAffected != 1)
        {
            Logger2.warn("SkuSetDao", "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
            deleteSucceeded = false;
        }

        return deleteSucceeded;
    }
}
