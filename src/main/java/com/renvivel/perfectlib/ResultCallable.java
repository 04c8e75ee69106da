/*
 * Defers SkuCacheStrategyHelper.checkAndMarkDownloading for the captured Sku until call runs, then
 * returns its result. The check and mark happen at invocation time, not when the object is built.
 */
package com.renvivel.perfectlib;

import app.sku.Sku;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final Sku source;

    public ResultCallable(Sku logEvent) {
        this.source = logEvent;
    }

    public static Callable create(Sku logEvent) {
        return new ResultCallable(logEvent);
    }

    @Override
    public Object call() throws Exception {
        return SkuCacheStrategyHelper.checkAndMarkDownloading(this.source);
    }
}
