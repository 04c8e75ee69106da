/*
 * A Callable that passes the captured SkuMetadata to SkuCacheStrategyHelper.markSkuDownloading
 * when invoked and returns that method's result, so the marking can be deferred to an executor.
 */
package com.renvivel.perfectlib;

import app.sku.SkuMetadata;
import java.util.concurrent.Callable;

public final class WrapperCallable implements Callable {

    public final SkuMetadata wrapped;

    public WrapperCallable(SkuMetadata wrapped) {
        this.wrapped = wrapped;
    }

    public static Callable create(SkuMetadata wrapped) {
        return new WrapperCallable(wrapped);
    }

    @Override public Object call() throws Exception {
        return SkuCacheStrategyHelper.markSkuDownloading(wrapped);
    }
}
