/*
 * Defers a BaseNecklaceApplier.collectProductIds call: the applier and flag are fixed at
 * construction, and call() runs it later on whichever thread invokes it, returning its result
 * unchanged.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class BoolFlagCallable implements Callable {
    public final BaseNecklaceApplier applier;
    public final boolean flag;

    public BoolFlagCallable(BaseNecklaceApplier applier, boolean flag) {
        this.applier = applier;
        this.flag = flag;
    }

    public static Callable create(BaseNecklaceApplier applier, boolean flag) {
        return new BoolFlagCallable(applier, flag);
    }

    @Override
    public final Object call() throws Exception {
        return BaseNecklaceApplier.collectProductIds(this.applier, this.flag);
    }
}
