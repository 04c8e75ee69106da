/*
 * Soft-deletes SKUs by GUID: it first collects the item GUIDs of the given SKUs, then sets
 * isDeleted to 1 on matching rows of the SkuOnly and SkuItemOnly tables, and finally passes the
 * collected item GUIDs to PatternPaletteInfoDao.markAsDeleted. It opens no transaction itself;
 * MarkSkuDeletedTask runs it through DbUtils.runTaskInTransaction.
 */
package app.sku;

import android.database.sqlite.SQLiteDatabase;

import app.db.DbUtils;
import app.pattern.PatternPaletteInfoDao;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.List;
import app.concurrent.ThreadGuard;

/*package*/ final class MarkSkuGuidsDeletedTask implements Runnable {
    private final List skuGuids;

    /*package*/ static Runnable create(final SQLiteDatabase db, final List skuGuids) {
        return new MarkSkuGuidsDeletedTask(db, skuGuids);
    }

    @Override
    public final void run() {
        final SQLiteDatabase db = database;
        final List<String> guids = skuGuids;

        // Collected before either update runs, so the palette step receives the items of these
        // SKUs.
        final List<String> itemGuids = SkuItemOnlyDao.getItemGuidsBySkuGuids(db, guids);

        // Updates SkuOnly table
        {
            ThreadGuard.check();
            try {
                // The GUIDs are joined into the SQL text by DbUtils.escapeAndJoin rather than
                // bound as arguments.
                final String sql = "UPDATE " + YMKDatabase.executeForString(db, "SkuOnly")
                        + " SET isDeleted = 1 "
                        + "WHERE skuGuid IN ("
                        + DbUtils.escapeAndJoin(guids) + ")";
                db.execSQL(DbUtils.firstElement(sql));
            } catch (Throwable tr) {
                // Logged and rethrown, so the item and palette steps below don't run after a
                // failure here.
                Logger2.error(TAG, "[markAsDeleted] failed", tr);
                throw ExceptionWrapper.propagate(tr);
            }
        }

        // Updates SkuItemOnly table
        {
            ThreadGuard.check();
            try {
                // Items are matched by their skuGuid column, not by the item GUIDs collected
                // above.
                final String sql = "UPDATE " + YMKDatabase.executeForString(db, "SkuItemOnly")
                        + " SET isDeleted = 1 "
                        + "WHERE skuGuid IN ("
                        + DbUtils.escapeAndJoin(guids) + ")";
                db.execSQL(DbUtils.firstElement(sql));
            } catch (Throwable tr) {
                Logger2.error("SkuItemOnlyDao", "[markAsDeletedBySkuGuid] failed", tr);
                throw ExceptionWrapper.propagate(tr);
            }
        }

        // For PatternPaletteInfoDb
        PatternPaletteInfoDao.markAsDeleted(db, itemGuids);
    }

    /*
     * Private constructor
     */
    private MarkSkuGuidsDeletedTask(final SQLiteDatabase database, final List skuGuids) {
        this.database = database;
        this.skuGuids = skuGuids;
    }

    private final SQLiteDatabase database;

    private static final String TAG = "SkuOnlyDao";
}
