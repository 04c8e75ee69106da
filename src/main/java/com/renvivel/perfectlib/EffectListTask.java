/*
 * Callable that defers NailVtoApplierBase.applySkusFromCache until it is called. It carries the
 * owner, the expectedSN value and the VTO settings list, all fixed at construction.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Applies cached SKUs on the apply scheduler.
 */
public final class EffectListTask implements Callable {
    public final NailVtoApplierBase owner;
    public final int expectedSN;
    public final List vtoSettings;

    public EffectListTask(NailVtoApplierBase owner, int expectedSN, List vtoSettings) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.vtoSettings = vtoSettings;
    }

    public static Callable create(NailVtoApplierBase owner, int expectedSN, List vtoSettings) {
        return new EffectListTask(owner, expectedSN, vtoSettings);
    }

    @Override
    public final Object call() throws Exception {
        // Nothing runs at construction. The work, and any exception it throws, happens on
        // whichever thread invokes call().
        return NailVtoApplierBase.applySkusFromCache(owner, expectedSN, vtoSettings);
    }
}
