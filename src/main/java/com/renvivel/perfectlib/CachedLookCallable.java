/*
 * Adapts NailVtoApplierBase.applyCachedLook to a Callable so it can be scheduled. The owner, the
 * expected serial number and the look guid are fixed at creation and passed through unchanged.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Applies a look from the DB (cache-only) on the apply scheduler.
 */
public final class CachedLookCallable implements Callable {
    public final NailVtoApplierBase owner;
    public final int expectedSN;
    public final String lookGuid;

    public CachedLookCallable(NailVtoApplierBase owner, int expectedSN, String lookGuid) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.lookGuid = lookGuid;
    }

    public static Callable create(NailVtoApplierBase owner, int expectedSN, String lookGuid) {
        return new CachedLookCallable(owner, expectedSN, lookGuid);
    }

    @Override
    public final Object call() throws Exception {
        // Whatever applyCachedLook returns becomes the Callable's result, and anything it throws
        // propagates to the caller of call().
        return NailVtoApplierBase.applyCachedLook(owner, expectedSN, lookGuid);
    }
}
