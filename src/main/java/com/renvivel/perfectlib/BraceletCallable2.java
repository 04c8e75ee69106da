/*
 * Deferred factory: call builds a bracelet applier through BraceletVtoApplier.createWithTarget
 * with the captured hand target. No work happens until call is invoked, and it then runs on the
 * invoking thread.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class BraceletCallable2 implements Callable {
    public final HandApplierTarget target;

    public BraceletCallable2(HandApplierTarget handApplierTarget) {
        this.target = handApplierTarget;
    }

    public static Callable create(HandApplierTarget handApplierTarget) {
        return new BraceletCallable2(handApplierTarget);
    }

    @Override
    public Object call() throws Exception {
        return BraceletVtoApplier.createWithTarget(this.target);
    }
}
