/*
 * Shared stateless Callable that returns the result of SkuCacheTasks.Loader.load, so the load runs
 * only when call is invoked.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class SkuCacheCallable implements Callable {
    public static final SkuCacheCallable INSTANCE = new SkuCacheCallable();

    public SkuCacheCallable() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call() {
        return SkuCacheTasks.Loader.load();
    }
}
