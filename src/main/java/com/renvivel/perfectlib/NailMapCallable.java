/*
 * Defers NailVtoApplierBase.applyIntensities until call() runs. It bundles the applier, an
 * expected serial number and the intensities map.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Applies the intensities on the apply scheduler.
 */
public final class NailMapCallable implements Callable {
    public final NailVtoApplierBase owner;
    public final int expectedSN;
    /**
     * Held by reference rather than copied, so changes made to the map after creation but before
     * call() are visible to the apply step.
     */
    public final Map intensities;

    public NailMapCallable(NailVtoApplierBase owner, int expectedSN, Map intensities) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.intensities = intensities;
    }

    public static Callable create(NailVtoApplierBase owner, int expectedSN, Map intensities) {
        return new NailMapCallable(owner, expectedSN, intensities);
    }

    @Override
    public final Object call() throws Exception {
        return NailVtoApplierBase.applyIntensities(owner, expectedSN, intensities);
    }
}
