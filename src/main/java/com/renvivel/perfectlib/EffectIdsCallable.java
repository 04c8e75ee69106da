/*
 * Wraps a call to NailVtoApplierBase.getCurrentEffectIds in a Callable, so the lookup is deferred
 * until something calls it, on that caller's thread or scheduler.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Reads the effect ids of the applied nails on the apply scheduler.
 */
public final class EffectIdsCallable implements Callable {
    public final NailVtoApplierBase owner;
    public final boolean mapProductIds;

    public EffectIdsCallable(NailVtoApplierBase owner, boolean mapProductIds) {
        this.owner = owner;
        this.mapProductIds = mapProductIds;
    }

    public static Callable create(NailVtoApplierBase owner, boolean mapProductIds) {
        return new EffectIdsCallable(owner, mapProductIds);
    }

    @Override
    public final Object call() throws Exception {
        // The flag captured at construction is passed through unchanged, and both the result and
        // any exception come straight from the static method.
        return NailVtoApplierBase.getCurrentEffectIds(owner, mapProductIds);
    }
}
