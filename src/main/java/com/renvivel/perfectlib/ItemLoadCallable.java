/*
 * Callable that, when invoked, returns MakeupCamInternal.awaitFutureTask for the captured
 * ConfigSource, so that call happens on the thread running call(), not on the thread that created
 * it.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ItemLoadCallable implements Callable {
    public final ConfigSupport.ConfigSource source;

    public ItemLoadCallable(ConfigSupport.ConfigSource source) {
        this.source = source;
    }

    public static Callable create(ConfigSupport.ConfigSource source) {
        return new ItemLoadCallable(source);
    }

    @Override
    public final Object call() throws Exception {
        return MakeupCamInternal.awaitFutureTask(source);
    }
}
