/*
 * Reads and clears the supported-pattern rows stored per SKU set in the SkuSetListSupportedPattern
 * table. Each row's Metadata JSON is parsed into a JsonObject, the row's identifiers are added to
 * it, and the result is mapped onto SkuSetSupportedPatternInfo through GsonHolder.gson. Both
 * methods call ThreadGuard.check() and reject null arguments before touching the database.
 * Failures inside the try are logged and rethrown wrapped.
 */
package com.renvivel.perfectlib.persistence.database.ymk.skuset;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import app.database.TableDao;
import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import com.zendevia.gson.Gson;
import com.zendevia.gson.JsonObject;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import json.GsonHolder;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetSupportedPatternInfo;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import app.concurrent.ThreadGuard;

public final class SkuSetListSupportedPatternDao
{
    /**
     * The null checks run before the try, so a null argument throws NullPointerException directly,
     * without being logged or wrapped. Rows are matched on the SkuSetId column through
     * TableDao.queryColumns.
     */
    public static List<SkuSetSupportedPatternInfo> getBySkuSetId(SQLiteDatabase database, String skuSetId)
    {
        ThreadGuard.check();
        Objects.requireNonNull(database);
        Objects.requireNonNull(skuSetId);
        Cursor cursor = null;

        try
        {
            String tableName = "SkuSetListSupportedPattern";
            String[] columns = DatabaseSchema.SkuSetListSupportedPatternTable.columns;
            String[] identities = new String[] {"SkuSetId"};
            String[] values = new String[]{skuSetId};
            cursor = TableDao.queryColumns(database, tableName, columns, identities, values);
            List<SkuSetSupportedPatternInfo> output;
            // The do-while processes the current row first, so it relies on isCursorValid having
            // positioned the cursor. No matching rows yields the immutable empty list.
            if (DbUtils.isCursorValid(cursor))
            {
                ImmutableList.Builder<SkuSetSupportedPatternInfo> outputBuilder = ImmutableList.builder();

                do {
                    String guid = TableDao.readString(cursor, "SupportedPatternGuid");
                    String metaInfo = TableDao.readString(cursor, "Metadata");
                    JsonObject metadataJson;
                    Gson config = GsonHolder.gson;
                    // Any failure to parse the stored Metadata, or to map the result, is caught
                    // below, logged and rethrown wrapped, so one bad row fails the whole call.
                    metadataJson = config.fromJson(metaInfo, JsonObject.class);
                    // The identifiers are injected into the JSON so that SkuSetSupportedPatternInfo picks
                    // them up as ordinary fields, overriding any same-named keys in the stored
                    // metadata.
                    metadataJson.addProperty("skuSetGuid", skuSetId);
                    metadataJson.addProperty("supportedPatternGuid", guid);
                    outputBuilder.add(config.fromJson(metadataJson, SkuSetSupportedPatternInfo.class));
                } while (cursor.moveToNext());

                // When rows exist the result is an ImmutableList; otherwise it is
                // Collections.emptyList(). Callers get a read-only list either way.
                return outputBuilder.build();
            }
            else
            {
                output = Collections.emptyList();
                return output;
            }
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetListSupportedPatternDao", "[getBySkuSetId] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
        finally
        {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Removes every pattern row of the set through TableDao.deleteByColumn and returns true
     * whatever the count, which is only logged. The thread check and null checks run before the
     * try, so their failures are not wrapped.
     */
    public static boolean delete(SQLiteDatabase database, String skuSetId)
    {
        ThreadGuard.check();
        Objects.requireNonNull(database);
        Objects.requireNonNull(skuSetId);

        try
        {
            String tableName = "SkuSetListSupportedPattern";
            int rowsAffected = TableDao.deleteByColumn(database, tableName, "SkuSetId", skuSetId);
            Logger2.info("SkuSetListSupportedPatternDao", "[delete] skuSetId=" + skuSetId + ", rowsAffected=" + rowsAffected);
            return true;
        }
        catch (Throwable e)
        {
            Logger2.error("SkuSetListSupportedPatternDao", "[delete] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
    }
}
