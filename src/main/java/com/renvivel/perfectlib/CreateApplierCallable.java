/*
 * Adapts BraceletVtoApplier.createApplier to a Callable, fixing its target at creation so the
 * build can be deferred to a scheduler.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Builds the bracelet applier for the target (on the I/O thread).
 */
public final class CreateApplierCallable implements Callable {
    public final HandApplierTarget target;

    public CreateApplierCallable(HandApplierTarget target) {
        this.target = target;
    }

    public static Callable create(HandApplierTarget target) {
        return new CreateApplierCallable(target);
    }

    @Override
    public final Object call() throws Exception {
        // The applier returned, or any exception thrown, becomes this Callable's result.
        return BraceletVtoApplier.createApplier(target);
    }
}
