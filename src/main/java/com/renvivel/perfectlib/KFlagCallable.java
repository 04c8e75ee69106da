/*
 * Defers BaseNecklaceApplier.getEffectIdsTask until call() runs. The applier and the boolean are
 * bound at construction, so the lookup can be scheduled as a Callable.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Lambda class
 */
public final class KFlagCallable implements Callable {
    public static Callable create(BaseNecklaceApplier owner, boolean k) {
        return new KFlagCallable(owner, k);
    }

    public final BaseNecklaceApplier owner;
    public final boolean k;

    public KFlagCallable(BaseNecklaceApplier owner, boolean k) {
        this.owner = owner;
        this.k = k;
    }

    @Override
    public final Object call() throws Exception {
        // The task's result is returned as is, and any exception it throws propagates out of
        // call().
        return BaseNecklaceApplier.getEffectIdsTask(owner, k);
    }
}
