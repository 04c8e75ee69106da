/*
 * Works on the SkuSetList table exactly as SkuSetDao works on SkuSet, using the same SkuSet model
 * and column names. Writes and deletes resolve the table name through
 * YMKDatabase.executeForString, while reads use the literal "SkuSetList". Rows are rebuilt through
 * SkuSet.Builder, with metadata JSON parsed in setMetadataFromJson. Read and write failures are
 * logged under the "SkuSetListDao" tag and rethrown wrapped, and each cursor is closed in finally.
 */
package com.renvivel.perfectlib.persistence.database.ymk.skuset;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkuSetListDao
{
    /**
     * replace deletes any row that clashes on a unique key and inserts this one in its place. The
     * -1 failure result of replace becomes null, so the caller must check before using the return
     * value.
     */
    public static SkuSet insertOrReplace(SQLiteDatabase database, SkuSet skuSet)
    {
        ContentValues contentValues = skuSet.toContentValues();

        try
        {
            String tableName = YMKDatabase.executeForString(database, "SkuSetList");
            long id = database.replace(tableName, null, contentValues);
            if (id < 0L)
            {
                Logger2.warn("SkuSetListDao", "db.insert failed. id: " + id);
                return null;
            }
            else
            {
                return skuSet;
            }
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetListDao", "[insertOrReplace]", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * Returns only the ids whose Type equals the bound argument, or the immutable empty list when
     * there are none.
     */
    public static List<String> getSkuSetIdsByType(SQLiteDatabase database, String type)
    {
        Cursor cursor = null;

        try
        {
            cursor = database.query("SkuSetList", new String[]{"SkuSetID"}, "Type=?", new String[]{type}, null, null, null, null);
            List<String> output;
            if (DbUtils.isCursorValid(cursor))
            {
                output = new ArrayList();

                do {
                    String skuSetId = cursor.getString(cursor.getColumnIndex("SkuSetID"));
                    output.add(skuSetId);
                } while (cursor.moveToNext());

                return output;
            }
            else
            {
                output = Collections.emptyList();
                return output;
            }
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetListDao", "[getSkuSetIdsByType]", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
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
            // Columns come from DatabaseSchema.SkuSetListTable, and the table must hold the same
            // eight column names that SkuSet.toContentValues writes. orderBy is the only optional
            // clause passed through.
            cursor = database.query("SkuSetList", DatabaseSchema.SkuSetListTable.getColumns(), selection, selectionArgs, null, null, orderBy, null);

            List<SkuSet> output;
            int skuSetIdColumnIndex;
            int typeColumnIndex;
            int vendorColumnIndex;
            int customerIdColumnIndex;
            int lastModifiedColumnIndex;
            int makeupVersionColumnIndex;
            int metaColumnIndex;
            int isDeletedIndex;
            // The do-while processes the current row first, which depends on isCursorValid having
            // placed the cursor on a row.
            if (DbUtils.isCursorValid(cursor))
            {
                output = new ArrayList();

                do {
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
                    // Reverses the 1/0 encoding written by toContentValues; a NULL reads as 0 and
                    // therefore as false.
                    boolean isDeleted = cursor.getInt(isDeletedIndex) > 0;
                    // Metadata JSON is parsed per row. A malformed value makes the whole query
                    // fail through the catch below, rather than skipping that row.
                    output.add((new SkuSet.Builder(skuSetId)).setType(type).setVendor(vendor).setCustomerId(customerId).setLastModified(lastModified).setMakeupVersion(makeupVersion).setMetadataFromJson(metaInfo).setDeleted(isDeleted).build());
                }
                while (cursor.moveToNext());

                return output;
            }
            else
            {
                output = Collections.emptyList();
                return output;
            }
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetListDao", "[getSkuSets]", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Lightweight snapshot keyed by id. Each value holds only lastModified and the deleted flag,
     * and its other fields stay null. A repeated id keeps the last row read.
     */
    public static Map<String, SkuSet> getSkuSetIdToUpdateInfoMap(SQLiteDatabase database)
    {
        Cursor cursor = null;

        try
        {
            String[] columns = new String[]{"SkuSetID", "LastModified", "IsDeleted"};
            cursor = database.query("SkuSetList", columns, null, null, null, null, null, null);
            Map<String, SkuSet> output;
            if (DbUtils.isCursorValid(cursor))
            {
                output = new HashMap();

                do {
                    String skuSetId = cursor.getString(cursor.getColumnIndex("SkuSetID"));
                    long lastModified = cursor.getLong(cursor.getColumnIndex("LastModified"));
                    boolean isDeleted = cursor.getInt(cursor.getColumnIndex("IsDeleted")) > 0;
                    output.put(skuSetId, (new SkuSet.Builder(skuSetId)).setLastModified(lastModified).setDeleted(isDeleted).build());
                } while (cursor.moveToNext());

                return output;
            }
            else
            {
                output = Collections.emptyMap();
                return output;
            }
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetListDao", "[getSkuSetIdToSkuSetUpdateInfoMap]", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * The ids are embedded in the IN clause after DbUtils escapes and joins them, so no "?"
     * arguments are passed.
     */
    public static List<SkuSet> getBySkuSetIds(SQLiteDatabase database, List<String> skuSetIds)
    {
        String skuSetIdsParam = DbUtils.escapeAndJoin(skuSetIds);
        return query(database, "SkuSetID IN (" + skuSetIdsParam + ")", null, null);
    }

    /**
     * true means exactly one row was removed. Zero rows, or more than one, logs a warning and
     * yields false.
     */
    public static boolean delete(SQLiteDatabase database, String skuSetId)
    {
        String whereClause = "SkuSetID = ?";
        String[] whereArgs = new String[]{skuSetId};
        String tableName = YMKDatabase.executeForString(database, "SkuSetList");
        int rowsAffected = database.delete(tableName, whereClause, whereArgs);
        boolean deleteSucceeded;
        if (rowsAffected != 1) {
            Logger2.warn("SkuSetListDao", "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
            deleteSucceeded = false;
        } else {
            deleteSucceeded = true;
        }

        return deleteSucceeded;
    }
}
