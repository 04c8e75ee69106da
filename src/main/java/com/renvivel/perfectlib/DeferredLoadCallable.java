/*
 * Defers ContentLoader.getAppliedEffectIdsOf until call(), so the lookup runs only when and on the
 * thread where the Callable is invoked, rather than at construction.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Reads the effect ids of the applied effects on the apply scheduler.
 */
public final class DeferredLoadCallable implements Callable {
    public final ContentLoader owner;
    /**
     * Passed unchanged to getAppliedEffectIdsOf, which decides what it means.
     */
    public final boolean mappingMode;

    public DeferredLoadCallable(ContentLoader owner, boolean mappingMode) {
        this.owner = owner;
        this.mappingMode = mappingMode;
    }

    public static Callable create(ContentLoader owner, boolean mappingMode) {
        return new DeferredLoadCallable(owner, mappingMode);
    }

    @Override
    public final Object call() throws Exception {
        return ContentLoader.getAppliedEffectIdsOf(owner, mappingMode);
    }
}
