/*
 * Wraps one HandApplierTarget so that JewelryVtoApplier.createApplier is invoked only when call
 * runs, letting the caller choose the thread that builds the applier.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class JewelryApplyCallable implements Callable {
    public final HandApplierTarget target;

    public JewelryApplyCallable(final HandApplierTarget target) {
        this.target = target;
    }

    public static Callable create(final HandApplierTarget target) {
        return new JewelryApplyCallable(target);
    }

    @Override
    public final Object call() throws Exception {
        return JewelryVtoApplier.createApplier(target);
    }
}
