/*
 * Queries the database for a product's SKU items and returns the item GUID of the first one, or ""
 * when there are none.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.List;

import app.sku.SkuItem;
import app.sku.SkuItemOnlyDao;

/**
 * The SKU item GUID to apply for a setting that names only its product.
 */
public final class SkuGuidResolver {
    /**
     * The item GUID of the product's first SKU item in the DB, or "" when it has none (worker
     * thread only).
     */
    public static String resolve(String productGuid) {
        // A blocking query. Only the first row is used, so the DAO's row order decides which item
        // is chosen.
        final List<SkuItem> items = SkuItemOnlyDao.getBySkuGuid(YMKDatabase.getReadableDatabase(), productGuid);
        return items.isEmpty() ? "" : items.get(0).getItemGuid();
    }
}
