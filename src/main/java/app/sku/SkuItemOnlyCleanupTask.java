/*
 * Runnable cleanup for the SkuOnly and SkuItemOnly tables. It first clears cached content for
 * every soft-deleted SKU returned by SkuOnlyDao, then deletes SkuItemOnly rows whose isDeleted is
 * 1 and logs how many were deleted.
 */
package app.sku;

import android.database.sqlite.SQLiteDatabase;

import app.prefs.Logger2;
import com.renvivel.perfectlib.CacheCleaner;
import com.renvivel.perfectlib.hc.YMKDatabase;
import app.concurrent.ThreadGuard;

public final class SkuItemOnlyCleanupTask implements Runnable {

    private final SQLiteDatabase database;

    public SkuItemOnlyCleanupTask(SQLiteDatabase database) {
        this.database = database;
    }

    public static Runnable create(SQLiteDatabase database) {
        return new SkuItemOnlyCleanupTask(database);
    }

    @Override
    public final void run() {
        final SQLiteDatabase db = database;
        // Cache clearing is done before the row delete, so a failure in the delete still leaves
        // the cache already cleared.
        for (Sku sku : SkuOnlyDao.getDeletedSkus(db)) {
            CacheCleaner.deleteById(sku.getSkuGuid(), false);
        }
        ThreadGuard.check();
        final String[] args = {"1"};
        Logger2.debug("SkuItemOnlyDao",
                "[removeIsDeleted] delete " + db.delete(YMKDatabase.executeForString(db, "SkuItemOnly"), "isDeleted = ?", args) + " rows!");
    }
}
