/*
 * Callable that, when invoked, returns MakeupCamInternal.awaitFutureAny for the captured
 * ConfigSource; the work runs on the thread that invokes call, not when the callable is created.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ProductInfoCallable implements Callable {
    public final MetaSources.ConfigSource configSource;

    public ProductInfoCallable(MetaSources.ConfigSource configSource) {
        this.configSource = configSource;
    }

    public static Callable create(MetaSources.ConfigSource configSource) {
        return new ProductInfoCallable(configSource);
    }

    @Override
    public Object call() throws Exception {
        return MakeupCamInternal.awaitFutureAny(this.configSource);
    }
}
