/*
 * Stores and loads SkuSetItem rows in the SkuSetItem table, keyed by the owning set's SkuSetId.
 * insert() writes one row through SkuSetItem.toContentValues(). query() rebuilds items with
 * SkuSetItem.Builder, and getBySkuSetId() narrows query() to a single set. delete() removes every
 * item of a set at once. Insert and query failures are logged and rethrown wrapped.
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
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class SkuSetItemDao
{
    /**
     * Uses a plain insert, not replace, so a row that clashes on a unique key is rejected. insert
     * reports that as -1, which becomes a null return here. On success the same instance is
     * returned.
     */
    public static SkuSetItem insert(SQLiteDatabase database, SkuSetItem skuSetItem)
    {
        ContentValues contentValues = skuSetItem.toContentValues();

        try
        {
            String tableName = YMKDatabase.executeForString(database, "SkuSetItem");
            long id = database.insert(tableName, null, contentValues);
            if (id < 0L)
            {
                Logger2.warn("SkuSetItemDao", "db.insert failed. id: " + id);
                return null;
            }
            return skuSetItem;
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetItemDao", "[insert]", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * Column set comes from DatabaseSchema.SkuSetItemTable. No ordering is requested, so rows come
     * back in the database's own order.
     */
    public static List<SkuSetItem> query(SQLiteDatabase database, String selection, String[] selectionArgs, String limit)
    {
        Cursor cursor = null;

        try
        {
            cursor = database.query("SkuSetItem", DatabaseSchema.SkuSetItemTable.getColumns(), selection, selectionArgs, (String)null, (String)null, (String)null, (String)null);

            List<SkuSetItem> output;
            int skuSetIdColumnIndex;
            int skuGuidColumnIndex;
            int itemNameColumnIndex;
            int metadataColumnIndex;
            // The loop reads a row before its first moveToNext, so it depends on isCursorValid
            // leaving the cursor on a row. When no row matches, the immutable empty list is
            // returned and the cursor is still closed in finally.
            if (DbUtils.isCursorValid(cursor))
            {
                output = new ArrayList();

                do
                {
                    // Indexes are looked up on every row; a column absent from the projection
                    // gives -1 and makes the getter throw, which is caught and wrapped below.
                    skuSetIdColumnIndex = cursor.getColumnIndex("SkuSetId");
                    skuGuidColumnIndex = cursor.getColumnIndex("SkuGuid");
                    itemNameColumnIndex = cursor.getColumnIndex("ItemGuid");
                    metadataColumnIndex = cursor.getColumnIndex("Metadata");
                    String skuSetId = cursor.getString(skuSetIdColumnIndex);
                    String skuGuid = cursor.getString(skuGuidColumnIndex);
                    String itemGuid = cursor.getString(itemNameColumnIndex);
                    String metaInfo = cursor.getString(metadataColumnIndex);
                    output.add((new SkuSetItem.Builder(skuSetId)).setSkuGuid(skuGuid).setItemGuid(itemGuid).setMetadata(metaInfo).build());
                }
                while (cursor.moveToNext());

                return output;
            }

            output = Collections.emptyList();
            return output;
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetItemDao", "[getSkuSetItems]", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Binds the set id as a "?" argument and returns every item row of that set, or an empty list
     * when there are none.
     */
    public static Collection<SkuSetItem> getBySkuSetId(SQLiteDatabase database, String skuSetId)
    {
        return query(database, "SkuSetId=?", new String[]{skuSetId}, (String)null);
    }

    /**
     * Removes all items of the set in one statement and always returns true, whether zero or many
     * rows went. The count is only logged at info level, and exceptions from delete are not caught
     * here.
     */
    public static boolean delete(SQLiteDatabase database, String skuSetId)
    {
        String tableName = YMKDatabase.executeForString(database, "SkuSetItem");
        String whereClause = "SkuSetId = ?";
        String[] whereArgs = new String[]{skuSetId};
        int rowsAffected = database.delete(tableName, whereClause, whereArgs);
        Logger2.info("SkuSetItemDao", "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
        return true;
    }
}
