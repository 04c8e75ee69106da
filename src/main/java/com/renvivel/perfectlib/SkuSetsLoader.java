/*
 * Shared Callable that puts off SkuHandler.loadSkuSets until call() is invoked and returns its
 * result; getInstance hands out the one instance.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class SkuSetsLoader implements Callable {

    public static final SkuSetsLoader instance = new SkuSetsLoader();

    public static Callable getInstance() {
        return instance;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return SkuHandler.loadSkuSets();
    }
}
