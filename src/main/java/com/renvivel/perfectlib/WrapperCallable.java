package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Defers marking the wrapped result's SKU as downloading until call() runs.
 */
public final class WrapperCallable implements Callable {

    public final SkuData.ActionResult wrapped;

    public WrapperCallable(SkuData.ActionResult wrapped) {
        this.wrapped = wrapped;
    }

    public static Callable create(SkuData.ActionResult wrapped) {
        return new WrapperCallable(wrapped);
    }

    @Override public Object call() throws Exception {
        return SkuDownloadTracker.markSkuDownloading(wrapped);
    }
}
