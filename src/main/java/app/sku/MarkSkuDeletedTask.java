package app.sku;

import android.database.sqlite.SQLiteDatabase;

import app.db.DbUtils;
import app.prefs.Logger2;
import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
import java.util.List;
import app.concurrent.ThreadGuard;

/**
 * Marks the SKU and its items as deleted, then writes the given SKU and its items into the
 * database in place of the old rows.
 */
/*package*/ final class MarkSkuDeletedTask implements Runnable {
    private final SQLiteDatabase db;
    private final SkuMetadata sku;

    /*package*/ static Runnable create(final SQLiteDatabase db, final SkuMetadata sku) {
        return new MarkSkuDeletedTask(db, sku);
    }

    @Override
    public final void run() {
        final SQLiteDatabase db = this.db;
        final SkuMetadata sku = this.sku;

        // >>> 1. Mark as deleted <<<

        // Marks the SKU and its items as deleted

        final List<String> skuGuids = Collections.singletonList(sku.skuGUID);
        Logger2.info(TAG, "[markAsDeleted] start, skuGuids=" + skuGuids);
        // Marks the SKU, all of its items and their palette info deleted. Item rows whose GUIDs
        // are not in sku.items are not reinserted below, so they stay marked deleted.
        DbUtils.runTaskInTransaction(db, MarkSkuGuidsDeletedTask.create(db, skuGuids));

        // Deletes the SKU row

        final String deleteId = sku.skuGUID;
        final String deleteArgs[] = { sku.skuGUID };
        ThreadGuard.check();
        // Any count other than 1 is only logged, and the task still inserts the new row.
        final int rowsSkuAffected = db.delete(YMKDatabase.executeForString(db, "SkuOnly"), "skuGuid = ?", deleteArgs);
        if (rowsSkuAffected != 1) {
            Logger2.warn("SkuOnlyDao", "[delete] delete id: " + deleteId + ", rowsAffected != 1, rowsAffected: " + rowsSkuAffected);
        }

        // >>> 2. Inserts the new SKU <<<

        final Sku skuData = sku.toSummary();
        // insertOrReplace returns null on failure, but the task moves on to the items regardless.
        SkuOnlyDao.insertOrReplace(db, skuData);

        // Replaces the items

        for (SkuMetadata.Item iter : sku.items) {
            final String delItemid = iter.itemGUID;
            final String delItemArgs[] = { iter.itemGUID };
            ThreadGuard.check();
            // Each listed item row is deleted by its GUID and then reinserted under this SKU's
            // GUID.
            final int rows = db.delete(YMKDatabase.executeForString(db, "SkuItemOnly"), "itemGuid = ?", delItemArgs);

            Logger2.info("SkuItemOnlyDao", "[delete] delete id: " + delItemid + ", rowsAffected: " + rows);

            final SkuItem itemData = new SkuItem(sku.skuGUID, iter);
            SkuItemOnlyDao.insertOrReplace(db, itemData);
        }
    }

    /*
     * Private constructor
     */
    private MarkSkuDeletedTask(final SQLiteDatabase db, final SkuMetadata sku) {
        this.db = db;
        this.sku = sku;
    }

    private static final String TAG = "SkuDbHelper";
}
