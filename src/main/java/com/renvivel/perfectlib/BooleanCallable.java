/*
 * Both values are fixed at construction, so each call() reruns the lookup with the same loader and
 * flag and returns whatever the static method returns.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Defers ContentLoader.getProductIdsFromEffects with the captured applier and flag until
 * call().
 */
public final class BooleanCallable implements Callable {
    public final ContentLoader applier;
    public final boolean flag;
    public BooleanCallable(final ContentLoader applier, final boolean flag) {
        this.applier = applier;
        this.flag = flag;
    }

    public static Callable create(final ContentLoader applier, final boolean flag) {
        return new BooleanCallable(applier, flag);
    }

    @Override
    public final Object call() throws Exception {
        // Exceptions from the static method pass out of call() unchanged, as Callable allows.
        return ContentLoader.getProductIdsFromEffects(this.applier, this.flag);
    }
}
