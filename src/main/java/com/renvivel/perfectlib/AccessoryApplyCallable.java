/*
 * Wraps an AccessoryApplierTarget so that AccessoryVtoApplier.createApplier runs only when call()
 * is invoked, on whichever thread invokes it.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class AccessoryApplyCallable implements Callable {

    public final AccessoryApplierTarget target;

    public AccessoryApplyCallable(AccessoryApplierTarget target) {
        this.target = target;
    }

    public static Callable create(AccessoryApplierTarget accessoryApplierTarget) {
        return new AccessoryApplyCallable(accessoryApplierTarget);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Any exception thrown by createApplier propagates out of call() to the caller.
        return AccessoryVtoApplier.createApplier(this.target);
    }
}
