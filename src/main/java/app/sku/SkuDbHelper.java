/*
 * Operations on SKUs and their items that span several tables: Sku, SkuItem, SkuOnly, SkuItemOnly
 * and the pattern palette data. Lookups go from an item GUID to its SkuItem and then to the active
 * Sku. The evict, mark-deleted and cleanup entry points wrap Runnable tasks and run them inside a
 * DbUtils transaction, so each group of deletes and inserts runs as one transaction; the other
 * methods take no transaction themselves.
 */
package app.sku;

import android.database.sqlite.SQLiteDatabase;

import app.db.DbUtils;
import app.pattern.PatternPaletteInfoDao;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.perfectlib.CacheCleaner;
import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
import java.util.List;
import app.concurrent.ThreadGuard;

public class SkuDbHelper {
    /**
     * Returns Sku.EMPTY rather than null when the item has no active SKU.
     */
    public static Sku getSku(String itemGuid) {
        Optional<Sku> skuOptional = getActiveSku(itemGuid);
        return skuOptional.isPresent() ? skuOptional.get() : Sku.EMPTY;
    }

    /**
     * Two steps: find the SkuItem for the item GUID, then load its SKU only if that SKU is not
     * soft-deleted. Absent if either step finds nothing.
     */
    public static Optional<Sku> getActiveSku(String itemGuid) {
        final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        final Optional<SkuItem> skuItemOptional = SkuItemDao.findByItemGuid(db, itemGuid);

        if (skuItemOptional.isPresent()) {
            return SkuDao.getActiveBySkuGuid(db, skuItemOptional.get().getSkuGuid());
        }

        return Optional.absent();
    }

    public static void evictAll(final SQLiteDatabase db) {
        Logger2.debug("SkuDbHelper", "[evictAll] start");
        DbUtils.runTaskInTransaction(db, DatabaseSimpleTask.create(db));
        Logger2.debug("SkuDbHelper", "[evictAll] end");
    }

    public static void evictSkuWithItems(final SQLiteDatabase db, final SkuMetadata metadata) {
        DbUtils.runTaskInTransaction(db, SkuEvictTask.create(db, metadata));
    }

    public static void evictSku(final SQLiteDatabase db, final String skuGuid) {
        DbUtils.runTaskInTransaction(db, DatabaseStringTask.create(db, skuGuid));
    }

    public static void markSkusAsDeleted(final SQLiteDatabase db, final List<String> skuGuidList) {
        Logger2.debug("SkuDbHelper", "[markAsDeleted] start, skuGuids=" + skuGuidList);
        DbUtils.runTaskInTransaction(db, DatabaseListTask.create(db, skuGuidList));
    }

    /**
     * Deletes every row from four tables, but not in a transaction, so a failure part way leaves
     * the earlier tables already cleared.
     */
    public static void clearAll(final SQLiteDatabase db) {
        SkuDao.deleteAll(db);
        ThreadGuard.check();
        db.delete(YMKDatabase.executeForString(db, "SkuItem"), null, null);
        ThreadGuard.check();
        db.delete(YMKDatabase.executeForString(db, "SkuOnly"), null, null);
        ThreadGuard.check();
        db.delete(YMKDatabase.executeForString(db, "SkuItemOnly"), null, null);
    }

    /**
     * Order matters: the SKU is flagged deleted and then its row removed, so the summary inserted
     * next replaces it completely. Each item row is then deleted by item GUID before the new item
     * is inserted, which keeps one row per item GUID.
     */
    public static void deleteSkuWithItems(final SQLiteDatabase db, final SkuMetadata metadata) {
        //mark sku as deleted
        markSkusAsDeleted(db, Collections.singletonList(metadata.skuGUID));
        //delete sku with same sku guid
        SkuDao.delete(db, metadata.skuGUID);

        final Sku summary = metadata.toSummary();
        //insert new sku summary
        SkuDao.insertOrReplace(db, summary);
        final List<SkuMetadata.Item> items = metadata.items;
        for (SkuMetadata.Item item : items) {
            //delete existing item with same item guid
            final String[] args = {item.itemGUID};
            ThreadGuard.check();
            Logger2.debug("SkuItemDao",
                    "[delete] delete id: " + item.itemGUID + ", rowsAffected: "
                    + db.delete(YMKDatabase.executeForString(db, "SkuItem"), "itemGuid = ?", args));
            //insert new sku item
            SkuItemDao.insertOrReplace(db, new SkuItem(metadata.skuGUID, item));
        }
    }

    public static void markItemsAsDeleted(SQLiteDatabase db, List<String> skuGuids) {
        // Item GUIDs are read before any flag changes, and the same list is later used to flag the
        // matching pattern palette data.
        final List<String> itemGuids = SkuItemDao.getItemGuids(db, skuGuids);
        SkuDao.markAsDeleted(db, skuGuids);
        ThreadGuard.check();
        try {
            // Flags every SkuItem row of the given SKUs as deleted, matching the flag just set on
            // the Sku rows.
            db.execSQL(DbUtils.firstElement("UPDATE " + YMKDatabase.executeForString(db, "SkuItem")
                    + " SET isDeleted = 1 WHERE skuGuid IN (" + DbUtils.escapeAndJoin(skuGuids) + ")"));
        } catch (Throwable e) {
            Logger2.error("SkuItemDao", "[markAsDeletedBySkuGuid] failed", e);
            throw ExceptionWrapper.wrap(e);
        }
        PatternPaletteInfoDao.markAsDeleted(db, itemGuids);
    }

    public static void deleteItemsBySkuGuid(SQLiteDatabase db, String skuGuid) {
        SkuDao.delete(db, skuGuid);
        ThreadGuard.check();
        final String[] args = {skuGuid};
        Logger2.debug("SkuItemDao",
                "[delete] delete id: " + skuGuid + ", rowsAffected: "
                + db.delete(YMKDatabase.executeForString(db, "SkuItem"), "skuGuid = ?", args));
    }

    /**
     * Clears cached content for each SKU flagged isDeleted=1, then deletes SkuItem rows flagged
     * deleted. Sku rows themselves are not deleted here.
     */
    public static void removeDeletedItems(SQLiteDatabase db) {
        final List<Sku> all = SkuDao.getAll(db);
        for (Sku sku : all) {
            CacheCleaner.deleteById(sku.getSkuGuid(), false);
        }

        ThreadGuard.check();
        final String[] args = {"1"};
        Logger2.debug("SkuItemDao",
                "[removeIsDeleted] delete " + db.delete(YMKDatabase.executeForString(db, "SkuItem"), "isDeleted = ?", args)
                + " rows!");
    }

    @Keep
    public static void removeMarkDeletedContent(final SQLiteDatabase db) {
        DbUtils.runTaskInTransaction(db, DatabaseTask.create(db));
    }
}
