/*
 * Wraps a call to NailVtoApplierBase.clearAll in a Callable, so the work runs on whichever thread
 * invokes call and not at construction.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Clears all nails on the apply scheduler.
 */
public final class IndexedSkuCallable implements Callable {
    public final NailVtoApplierBase owner;
    public final int expectedSN;

    public IndexedSkuCallable(NailVtoApplierBase owner, int expectedSN) {
        this.owner = owner;
        this.expectedSN = expectedSN;
    }

    public static Callable create(NailVtoApplierBase owner, int expectedSN) {
        return new IndexedSkuCallable(owner, expectedSN);
    }

    @Override
    public final Object call() throws Exception {
        // Passes the owner and the expectedSN captured at creation, and returns clearAll's result
        // unchanged; any exception propagates from call.
        return NailVtoApplierBase.clearAll(owner, expectedSN);
    }
}
