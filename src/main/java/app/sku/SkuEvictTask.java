/*
 * Runnable that deletes and reinserts one SKU and its items through
 * SkuDbHelper.deleteSkuWithItems, so that evictSkuWithItems can run the whole replacement inside
 * one database transaction.
 */
package app.sku;

import android.database.sqlite.SQLiteDatabase;

public final class SkuEvictTask implements Runnable {
    private final SQLiteDatabase database;
    private final SkuMetadata metadata;

    public SkuEvictTask(final SQLiteDatabase db, final SkuMetadata metadata) {
        database = db;
        this.metadata = metadata;
    }

    public static Runnable create(final SQLiteDatabase db, final SkuMetadata metadata) {
        return new SkuEvictTask(db, metadata);
    }

    @Override
    public final void run() {
        SkuDbHelper.deleteSkuWithItems(database, metadata);
    }
}
