/*
 * Reads and deletes the supported-pattern rows of one SKU set in the SkuSetSupportedPattern table,
 * matched on SkuSetId. Both methods need an open database and a non-null id, and they log and
 * rethrow any failure wrapped. getBySkuSetId maps each row to a SkuSetSupportedPatternInfo by
 * parsing its Metadata JSON and adding the SKU set id and the row's SupportedPatternGuid before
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

public final class SkuSetSupportedPatternDao
{
    /**
     * Deletes all rows for the id; the true result carries no row count, and a failure is rethrown
     * rather than reported as false.
     */
    public static boolean delete(SQLiteDatabase db, String skuSetId)
    {
        ThreadGuard.check();

        // getClass on null throws NullPointerException, which turns a null database or id into an
        // immediate failure.
        db.getClass();
        skuSetId.getClass();

        try
        {
            final int rowsAffected = TableDao.deleteByColumn(db, "SkuSetSupportedPattern", "SkuSetId", skuSetId);
            Logger2.debug(TAG_DAO, "[delete] skuSetId=" + skuSetId + ", rowsAffected=" + rowsAffected);
        }
        catch (Throwable e)
        {
            Logger2.error(TAG_DAO, "[delete] failed", e);
            throw ExceptionWrapper.wrap(e);
        }

        return true;
    }

    public static List<SkuSetSupportedPatternInfo> getBySkuSetId(SQLiteDatabase db, String skuSetId)
    {
        ThreadGuard.check();

        db.getClass();
        skuSetId.getClass();

        Cursor c = null;

        try
        {
            c = TableDao.queryColumns(db, "SkuSetSupportedPattern", DatabaseSchema.SkuSetSupportedPatternTable.columns, new String[]{ "SkuSetId" }, new String[]{ skuSetId });

            // An id with no rows gives an immutable empty list, not null.
            if (!DbUtils.isCursorValid(c))
                return Collections.emptyList();

            ImmutableList.Builder<SkuSetSupportedPatternInfo> builder = ImmutableList.builder();
            // The current row is read first and moveToNext only afterwards, which relies on the
            // validity check having positioned the cursor on a row.
            do
            {
                final String supportedPatternGuid = TableDao.readString(c, "SupportedPatternGuid");
                final String metadata = TableDao.readString(c, "Metadata");

                final JsonObject metadataJson = GsonHolder.gson.fromJson(metadata, JsonObject.class);

                // Adding both ids lets the mapped info carry skuSetGuid and supportedPatternGuid;
                // a row with SupportedPatternGuid "p1" queried with id "A" maps to an info holding
                // "A" and "p1".
                metadataJson.addProperty("skuSetGuid", skuSetId);
                metadataJson.addProperty("supportedPatternGuid", supportedPatternGuid);

                builder.add(GsonHolder.gson.fromJson(metadataJson, SkuSetSupportedPatternInfo.class));

            }
            while (c.moveToNext());

            return builder.build();
        }
        catch (Throwable e)
        {
            // One bad row sends the whole call here, so no partial list is ever returned.
            Logger2.error(TAG_DAO, "[getBySkuSetId] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            // Also runs after the early empty return, so the cursor is closed on every path.
            IoUtils.closeQuietly(c);
        }
    }

    private static final String TAG_DAO = "SkuSetSupportedPatternDao";
}
