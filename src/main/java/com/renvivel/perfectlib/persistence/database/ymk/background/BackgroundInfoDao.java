/*
 * Maps BackgroundInfo records to and from rows of the background table and runs queries on it,
 * with a shared instance in INSTANCE. fromCursor and toContentValues are inverse column mappings
 * that store isDeleted as 1 or 0. The query methods take the caller's SQLiteDatabase and call
 * ThreadGuard.check first. They turn any failure into a logged empty list or false. setDeleted
 * only flags rows, while deleteByGuids removes them.
 */
package com.renvivel.perfectlib.persistence.database.ymk.background;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import app.database.TableDao;
import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;

public final class BackgroundInfoDao extends TableDao {

    // for singleton instantiate
    public static final BackgroundInfoDao INSTANCE = new BackgroundInfoDao();

    public BackgroundInfoDao() {
        // Passes the logger tag, table name and column list up to TableDao; the queries below use
        // the inherited tableName and columns.
        super("BackgroundInfoDao", "BackgruondInfo", DatabaseSchema.BackgroundInfoTable.columns);
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        return new BackgroundInfo.Builder()
               .setGuid(readString(cursor, "guid"))
               .setPayload(readString(cursor, "payload"))
               .setUsageType(UsageType.fromValue(readString(cursor, "usageType")))
               .setExpiredDate(readString(cursor, "expiredDate"))
               .setRootFolder(readString(cursor, "rootFolder"))
               .setVersion(readInt(cursor, "version"))
               .setData(readString(cursor, "data"))
               .setDeleted(readInt(cursor, "isDeleted") != 0)
               .build();
    }

    @Override
    public final ContentValues toContentValues(Object bgInfo) {
        BackgroundInfo info = (BackgroundInfo) bgInfo;
        ContentValues values = new ContentValues();
        values.put("guid", info.guid);
        values.put("payload", info.payload);
        values.put("usageType", info.getUsageType().value);
        values.put("expiredDate", info.expiredDate);
        values.put("rootFolder", info.rootFolder);
        values.put("version", info.version);
        values.put("data", info.data);
        values.put("isDeleted", info.isDeleted ? 1 : 0);
        return values;
    }

    /**
     * @param guids    The guids of background to query for.
     * @return The matched backgrounds that are not deleted.
     */
    public final List<BackgroundInfo> getByGuids(SQLiteDatabase sqLiteDb,
               Iterable<String> guids) {
        ThreadGuard.check();
        // Throws NullPointerException for null guids outside the try, so that error reaches the
        // caller instead of being logged as an empty result.
        guids.getClass();

        Cursor cursor = null;
        try {
            final String where = "guid" + DbUtils.toInClause(guids) + "AND isDeleted=0";

            // Distinct query with no ordering, filtered only by the where clause built above.
            cursor = sqLiteDb.query(true, tableName, columns, where, null, null, null, null, null);

            return listFromCursor(cursor);
        } catch (Throwable error) {
            Logger2.error("BackgroundInfoDao", "[getByBackgroundGuids] failed. guids=" + guids, error);
            // An error and a guid list with no live matches both return an empty list, so callers
            // cannot tell them apart.
            return Collections.emptyList();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    public final List<BackgroundInfo> getBackgrounds(SQLiteDatabase sqLiteDb,
               boolean queryNotDeletedRecordsOnly) {
        ThreadGuard.check();
        Cursor cursor = null;
        try {
            // Deleted rows are excluded when queryNotDeletedRecordsOnly is set. Rows come back
            // in ascending guid order.
            String where = "";
            // With the flag off the where clause stays empty, so SQLiteDatabase.query applies no
            // filter and deleted rows are included.
            if (queryNotDeletedRecordsOnly) where += "isDeleted=0";

            cursor = sqLiteDb.query(true, tableName, columns, where, null, null, null,
                        "guid", null);

            return listFromCursor(cursor);
        } catch (Throwable error) {
            Logger2.error("BackgroundInfoDao", "[getBackgrounds] failed. queryNotDeletedRecordsOnly=" + queryNotDeletedRecordsOnly,
                    error);
            return Collections.emptyList();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * Check if the background (specified by guid) exists.
     *
     * @param guid           The guid of image to check.
     * @return The boolean value indicating whether the background exists in DB or not.
     */
    public final boolean exists(SQLiteDatabase sqLiteDb, String guid,
                boolean queryDeletedRecordsOnly) {
        // With queryDeletedRecordsOnly set, only deleted rows are counted.
        ThreadGuard.check();
        guid.getClass();

        Cursor cursor = null;
        try {
            // The guid is bound as a query argument. Example: with queryDeletedRecordsOnly true
            // this reads SELECT COUNT(*) FROM the table WHERE guid=? AND isDeleted=1; with it
            // false, a row counts whether deleted or not.
            final String where = " WHERE guid=? " + (queryDeletedRecordsOnly ? "AND isDeleted=1 " : "");
            final String sql = "SELECT COUNT(*) FROM " + tableName + where;
            cursor = sqLiteDb.rawQuery(sql, new String[] { guid });
            // COUNT(*) yields one row; its first column is read only after DbUtils.isCursorValid
            // accepts the cursor, and any count above zero means the background exists.
            return DbUtils.isCursorValid(cursor) && cursor.getInt(0) > 0;
        } catch (Throwable error) {
            Logger2.error("BackgroundInfoDao", "[exists] failed. guid=" + guid, error);
            return false;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    public final boolean deleteByGuids(SQLiteDatabase sqLiteDb,
               Collection<String> guids) {
        ThreadGuard.check();
        guids.getClass();

        try {
            // No isDeleted filter here, so matching rows are removed whether flagged or not.
            final String where = "guid" + DbUtils.toInClause(guids);
            sqLiteDb.delete(YMKDatabase.executeForString(sqLiteDb, tableName), where, null);
            // true means the delete ran without an exception; the affected row count is discarded,
            // so zero matches also return true.
            return true;
        } catch (Throwable error) {
            Logger2.error("BackgroundInfoDao", "[deleteByGuids] failed. guids=" + guids, error);
            return false;
        }
    }

    public final boolean setDeleted(SQLiteDatabase sqLiteDb,
               Collection<String> guids, boolean isDeleted) {
        ThreadGuard.check();
        guids.getClass();

        // Duplicates in guids are dropped before the IN clause is built; this set is also what the
        // failure log prints.
        final Set<String> target = new HashSet<String>(guids);
        try {
            // Writes isDeleted as 1 or 0 according to the isDeleted argument.
            sqLiteDb.execSQL("UPDATE " + YMKDatabase.executeForString(sqLiteDb, tableName)
                    + " SET isDeleted=" + (isDeleted ? 1 : 0) + " WHERE guid" + DbUtils.toInClause(target));
            // execSQL reports no row count, so true only means the UPDATE ran, even if no guid
            // matched.
            return true;
        } catch (Throwable error) {
            Logger2.error("BackgroundInfoDao", "[setDeleted] failed. isDeleted=" + isDeleted + ", guids=" + target, error);
            return false;
        }
    }
}
