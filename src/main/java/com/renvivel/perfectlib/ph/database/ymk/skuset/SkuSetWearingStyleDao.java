/*
 * Reads and deletes the wearing-style rows of one SKU set in the SkuSetWearingStyle table, matched
 * on SkuSetId. Both methods need an open database and a non-null id, and they log and rethrow any
 * failure wrapped. Each row read becomes a SkuSetWearingStyleInfo, mapped from its Metadata JSON
 * after the SKU set id and the row's WearingStyleGuid are added.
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

public final class SkuSetWearingStyleDao
{
    /**
     * Removes all rows for the id; true means only that no exception occurred, since zero matched
     * rows also return true.
     */
    public static boolean delete(SQLiteDatabase db, String skuSetId)
    {
        ThreadGuard.check();

        // getClass on a null reference throws NullPointerException, so null arguments fail before
        // the database is touched.
        db.getClass();
        skuSetId.getClass();

        try
        {
            final int rowsAffected = TableDao.deleteByColumn(db, "SkuSetWearingStyle", "SkuSetId", skuSetId);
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
            c = TableDao.queryColumns(db, "SkuSetWearingStyle", DatabaseSchema.SkuSetWearingStyleTable.columns, new String[]{ "SkuSetId" }, new String[]{ skuSetId });

            // A query with no rows returns an immutable empty list instead of null.
            if (!DbUtils.isCursorValid(c))
                return Collections.emptyList();

            final ImmutableList.Builder<SkuSetWearingStyleInfo> builder = ImmutableList.builder();
            // The loop body reads a row before moveToNext, so it relies on the validity check
            // having left the cursor on the first row.
            do
            {
                final String wearingStyleGuid = TableDao.readString(c, "WearingStyleGuid");
                final String metadata = TableDao.readString(c, "Metadata");

                final JsonObject metadataJson = GsonHolder.gson.fromJson(metadata, JsonObject.class);

                // The query id and the row GUID go into the parsed object so the mapped info holds
                // them; id "A" with row GUID "w1" gives skuSetGuid "A" and wearingStyleGuid "w1".
                metadataJson.addProperty("skuSetGuid", skuSetId);
                metadataJson.addProperty("wearingStyleGuid", wearingStyleGuid);

                builder.add(GsonHolder.gson.fromJson(metadataJson, SkuSetWearingStyleInfo.class));

            }
            while (c.moveToNext());

            return builder.build();
        }
        catch (Throwable e)
        {
            // A parse or mapping failure on any row ends the call here, so no partial list
            // escapes.
            Logger2.error(TAG_DAO, "[getBySkuSetId] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            // Runs on every exit, the empty return included, releasing the cursor.
            IoUtils.closeQuietly(c);
        }
    }

    private static final String TAG_DAO = "SkuSetWearingStyleDao";
}
