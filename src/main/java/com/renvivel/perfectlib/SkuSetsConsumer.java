/*
 * Consumer that starts a SKU set download whenever any value arrives. The value itself is ignored,
 * and SkuHandler.downloadSkuSets is called with the eight arguments captured at construction,
 * passed in the same order.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuSetsConsumer implements Consumer {

    public final String countryCode;
    public final boolean forceRefresh;
    /**
     * This map and skuSetsCache are both raw Map values, passed in that order; the compiler would
     * not catch the two being swapped in a constructor call.
     */
    public final Map skuSetsByCategory;
    public final String locale;
    public final Map skuSetsCache;
    public final SkuHandler.DownloadSkuSetsCallback callback;
    /**
     * Passed by reference, so the same AtomicInteger instance reaches downloadSkuSets, and any
     * counting done there is shared with every other holder of it.
     */
    public final AtomicInteger pendingCount;
    public final int retryCount;

    public SkuSetsConsumer(String countryCode, boolean forceRefresh, Map skuSetsByCategory, String locale, Map skuSetsCache, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger pendingCount, int retryCount) {
        this.countryCode = countryCode;
        this.forceRefresh = forceRefresh;
        this.skuSetsByCategory = skuSetsByCategory;
        this.locale = locale;
        this.skuSetsCache = skuSetsCache;
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.retryCount = retryCount;
    }

    public static Consumer create(String countryCode, boolean forceRefresh, Map skuSetsByCategory, String locale, Map skuSetsCache, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger pendingCount, int retryCount) {
        return new SkuSetsConsumer(countryCode, forceRefresh, skuSetsByCategory, locale, skuSetsCache, callback, pendingCount, retryCount);
    }

    @Override
    public void accept(Object obj) throws Exception {
        SkuHandler.downloadSkuSets(this.countryCode, this.forceRefresh, this.skuSetsByCategory, this.locale, this.skuSetsCache, this.callback, this.pendingCount, this.retryCount);
    }
}
