/*
 * Stores SkuSetItem rows in the SkuSetListItem table, using the same model and SkuSetId column
 * spelling as SkuSetItemDao. insert() writes through SkuSetItem.toContentValues(), and query()
 * rebuilds items with SkuSetItem.Builder. delete() clears every item of one set. Insert and query
 * failures are logged and rethrown wrapped, and cursors are closed in finally.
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
import java.util.List;

public final class SkuSetListItemDao
{
    /**
     * A plain insert rejects a row that clashes on a unique key; that -1 result is returned as
     * null. Success returns the same instance.
     */
    public static SkuSetItem insert(SQLiteDatabase database, SkuSetItem skuSetItem)
    {
        ContentValues contentValues = skuSetItem.toContentValues();

        try
        {
            String tableName = YMKDatabase.executeForString(database, "SkuSetListItem");
            long id = database.insert(tableName, null, contentValues);
            if (id < 0L)
            {
                Logger2.warn("SkuSetListItemDao", "db.insert failed. id: " + id);
                return null;
            }
            else
            {
                return skuSetItem;
            }
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetListItemDao", "[insert]", e);
            throw ExceptionWrapper.wrap(e);
        }
    }

    /**
     * Columns come from DatabaseSchema.SkuSetListItemTable, with no ordering or limit in the
     * query, so every matching row comes back in database order.
     */
    public static List<SkuSetItem> query(SQLiteDatabase database, String selection, String[] selectionArgs, String limit)
    {
        Cursor cursor = null;

        try
        {
            cursor = database.query("SkuSetListItem", DatabaseSchema.SkuSetListItemTable.getColumns(), selection, selectionArgs, null, null, null, null);

            List<SkuSetItem> output;
            int skuSetIdColumnIndex;
            int skuGuidColumnIndex;
            int itemNameColumnIndex;
            int metadataColumnIndex;
            // The loop reads a row before advancing, relying on isCursorValid leaving the cursor
            // on a row. If no row matches, the shared immutable empty list is returned.
            if (DbUtils.isCursorValid(cursor))
            {
                output = new ArrayList();

                do {
                    skuSetIdColumnIndex = cursor.getColumnIndex("SkuSetId");
                    skuGuidColumnIndex = cursor.getColumnIndex("SkuGuid");
                    itemNameColumnIndex = cursor.getColumnIndex("ItemGuid");
                    metadataColumnIndex = cursor.getColumnIndex("Metadata");
                    String skuSetId = cursor.getString(skuSetIdColumnIndex);
                    String skuGuid = cursor.getString(skuGuidColumnIndex);
                    String itemGuid = cursor.getString(itemNameColumnIndex);
                    // Metadata is kept as raw text, exactly as stored, and is not parsed.
                    String metaInfo = cursor.getString(metadataColumnIndex);
                    output.add((new SkuSetItem.Builder(skuSetId)).setSkuGuid(skuGuid).setItemGuid(itemGuid).setMetadata(metaInfo).build());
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
            Logger2.error("SkuSetListItemDao", "[getSkuSetItems]", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Deletes every item row of the set and returns true regardless of the count, which is only
     * logged. Exceptions from delete propagate unwrapped.
     */
    public static boolean delete(SQLiteDatabase database, String skuSetId)
    {
        String tableName = YMKDatabase.executeForString(database, "SkuSetListItem");
        String whereClause = "SkuSetId = ?";
        String[] whereArgs = new String[]{skuSetId};
        int rowsAffected = database.delete(tableName, whereClause, whereArgs);
        Logger2.info("SkuSetListItemDao", "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
        return true;
    }
}
