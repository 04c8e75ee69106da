/*
 * Error-mapping Function for SKU set downloads. It captures a country code, the SKU set cache map,
 * the callback, an AtomicInteger counter and a retry count. On each failure it returns
 * SkuHandler.handleDownloadSkuSetsError for these values and the Throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuErrorFunction implements Function {

    public final String countryCode;
    public final Map skuSetsCache;
    public final SkuHandler.DownloadSkuSetsCallback callback;
    /**
     * Held by reference, so changes made through this counter are seen by every other holder of
     * the same instance.
     */
    public final AtomicInteger pendingCount;
    public final int retryCount;

    public SkuErrorFunction(String str, Map map, SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback, AtomicInteger atomicInteger, int retryCount) {
        this.countryCode = str;
        this.skuSetsCache = map;
        this.callback = downloadSkuSetsCallback;
        this.pendingCount = atomicInteger;
        this.retryCount = retryCount;
    }

    public static Function create(String str, Map map, SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback, AtomicInteger atomicInteger, int retryCount) {
        return new SkuErrorFunction(str, map, downloadSkuSetsCallback, atomicInteger, retryCount);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return SkuHandler.handleDownloadSkuSetsError(this.countryCode, this.skuSetsCache, this.callback, this.pendingCount, this.retryCount, (Throwable) obj);
    }
}
