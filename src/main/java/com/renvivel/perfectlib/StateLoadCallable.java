/*
 * Callable holding one BaseNecklaceApplier. call returns BaseNecklaceApplier.renderAccessoryBitmap
 * for it, so the work happens only when call runs, on whichever thread invokes it.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final
class StateLoadCallable implements Callable {
    public final BaseNecklaceApplier state;

    public StateLoadCallable(final BaseNecklaceApplier state) {
        this.state = state;
    }
    public static Callable create(final BaseNecklaceApplier baseNecklaceApplier) {
        return new StateLoadCallable(baseNecklaceApplier);
    }

    @Override
    public final Object call() throws Exception {
        return BaseNecklaceApplier.renderAccessoryBitmap(this.state);
    }
}
