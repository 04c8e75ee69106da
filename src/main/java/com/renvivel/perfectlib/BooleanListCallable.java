/*
 * Deferred task that, when called, runs NailVtoApplierBase.applyEffectIdList with an owner,
 * expected serial number, effect id list and override flag captured at construction, so a
 * scheduler can run that call later.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Applies the effect ids on the apply scheduler.
 */
public final class BooleanListCallable implements Callable {
    public final NailVtoApplierBase owner;
    public final int expectedSN;
    public final List effectIds;
    /**
     * Passed through unchanged; whether current effects are replaced is decided inside
     * applyEffectIdList.
     */
    public final boolean overrideCurrentEffects;

    public BooleanListCallable(NailVtoApplierBase owner, int expectedSN, List effectIds, boolean overrideCurrentEffects) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.effectIds = effectIds;
        this.overrideCurrentEffects = overrideCurrentEffects;
    }

    public static Callable create(NailVtoApplierBase owner, int expectedSN, List effectIds, boolean overrideCurrentEffects) {
        return new BooleanListCallable(owner, expectedSN, effectIds, overrideCurrentEffects);
    }

    @Override
    public final Object call() throws Exception {
        // Whatever applyEffectIdList returns or throws becomes the result of call.
        return NailVtoApplierBase.applyEffectIdList(owner, expectedSN, effectIds, overrideCurrentEffects);
    }
}
