/*
 * Deferred call of WatchVtoApplier.createApplier for the stored HandApplierTarget; nothing is
 * created until call runs, and its result or exception passes through.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class WatchApplyCallable implements Callable {
    public final HandApplierTarget target;

    public WatchApplyCallable(HandApplierTarget target) {
        this.target = target;
    }

    public static Callable create(HandApplierTarget target) {
        return new WatchApplyCallable(target);
    }

    @Override
    public Object call() throws Exception {
        return WatchVtoApplier.createApplier(this.target);
    }
}
