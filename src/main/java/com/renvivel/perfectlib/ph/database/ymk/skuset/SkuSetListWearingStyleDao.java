/*
 * Reads and deletes the wearing-style rows kept for one SKU set in the SkuSetListWearingStyle
 * table, matched on its SkuSetId column. Both methods take an open database and a non-null id, log
 * any failure, and rethrow it wrapped. getBySkuSetId builds one SkuSetWearingStyleInfo per row by
 * parsing the row's Metadata JSON and adding the SKU set id and the row's WearingStyleGuid before
 * mapping.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import json.GsonHolder;
import app.database.TableDao;
import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import com.zendevia.gson.JsonObject;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.List;
import app.concurrent.ThreadGuard;

public final class SkuSetListWearingStyleDao
{
    /**
     * Removes every row whose SkuSetId matches and returns true whether zero or many rows went; a
     * failure reaches the caller as the wrapped exception, never as false.
     */
    public static boolean delete(SQLiteDatabase db, String skuSetId)
    {
        ThreadGuard.check();

        // Calling getClass on a null reference throws NullPointerException, so these two lines
        // reject null arguments before any database work starts.
        db.getClass();
        skuSetId.getClass();

        try
        {
            final int rowsAffected = TableDao.deleteByColumn(db, "SkuSetListWearingStyle", "SkuSetId", skuSetId);
            Logger2.debug(TAG_DAO, "[delete] skuSetId=" + skuSetId + ", rowsAffected=" + rowsAffected);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG_DAO, "[delete] failed", e);
            throw ExceptionWrapper.wrap(e);
        }

        return true;
    }

    public static List<SkuSetWearingStyleInfo> getBySkuSetId(SQLiteDatabase db, String skuSetId)
    {
        ThreadGuard.check();

        db.getClass();
        skuSetId.getClass();

        Cursor c = null;

        try
        {
            c = TableDao.queryColumns(db, "SkuSetListWearingStyle", DatabaseSchema.SkuSetListWearingStyleTable.columns, new String[]{ "SkuSetId" }, new String[]{ skuSetId });

            // When no row matches, an immutable empty list comes back instead of null.
            if (!DbUtils.isCursorValid(c))
                return Collections.emptyList();

            final ImmutableList.Builder<SkuSetWearingStyleInfo> builder = ImmutableList.builder();
            // The do-while reads the current row before advancing, so it depends on the validity
            // check having left the cursor on a row.
            do
            {
                final String wearingStyleGuid = TableDao.readString(c, "WearingStyleGuid");
                final String metadata = TableDao.readString(c, "Metadata");

                final JsonObject metadataJson = GsonHolder.gson.fromJson(metadata, JsonObject.class);

                // The query id and the row GUID are written into the parsed object so the mapped
                // info carries them; for skuSetId "A" and a row with WearingStyleGuid "w1", the
                // result has skuSetGuid "A" and wearingStyleGuid "w1".
                metadataJson.addProperty("skuSetGuid", skuSetId);
                metadataJson.addProperty("wearingStyleGuid", wearingStyleGuid);

                builder.add(GsonHolder.gson.fromJson(metadataJson, SkuSetWearingStyleInfo.class));

            }
            while (c.moveToNext());

            return builder.build();
        }
        catch (Throwable e)
        {
            // Any row whose metadata fails to parse or map lands here, so callers get all rows or
            // an exception, never a partial list.
            Logger2.error(TAG_DAO, "[getBySkuSetId] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            // Runs on every exit, including the early empty return, so the cursor is always
            // released.
            IoUtils.closeQuietly(c);
        }
    }

    private static final String TAG_DAO = "SkuSetListWearingStyleDao";
}
