/*
 * Callable bound to one ApplierTarget that builds its result through VtoApplier.fromTarget only
 * when call runs, on whatever thread invokes it. Any exception from fromTarget propagates out of
 * call.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class VtoApplierCallable implements Callable {
    public final ApplierTarget target;

    public VtoApplierCallable(final ApplierTarget target) {
        this.target = target;
    }

    public static Callable create(final ApplierTarget target) {
        return new VtoApplierCallable(target);
    }

    @Override
    public final Object call() throws Exception {
        return VtoApplier.fromTarget(target);
    }
}
