/*
 * Runs SKU cleanup and soft-delete tasks, each inside a database transaction through
 * DbUtils.runTaskInTransaction.
 */
package app.sku;

import android.database.sqlite.SQLiteDatabase;

import app.db.DbUtils;
import com.renvivel.annotation.proguard.Keep;

public final class SkuCleaner {

    @Keep
    public static void removeMarkDeletedContent(final SQLiteDatabase db) {
        final Runnable task = SkuItemOnlyCleanupTask.create(db);

        DbUtils.runTaskInTransaction(db, task);
    }

    public static void markSkuAsDeleted(final SQLiteDatabase db, final SkuMetadata sku) {

        // MarkSkuDeletedTask runs MarkSkuGuidsDeletedTask through a second runTaskInTransaction
        // call inside this one.
        final Runnable task = MarkSkuDeletedTask.create(db, sku);

        DbUtils.runTaskInTransaction(db, task);
    }
}
