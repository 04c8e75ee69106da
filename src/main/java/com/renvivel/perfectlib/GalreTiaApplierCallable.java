/*
 * Deferred factory: calling it runs GalreTiaApplier.createApplier for the HandApplierTarget
 * captured at creation and returns the result, so the applier is built only when call() is
 * invoked.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class GalreTiaApplierCallable implements Callable {
    public final HandApplierTarget target;
    public GalreTiaApplierCallable(HandApplierTarget handTarget) {
        this.target = handTarget;
    }

    public static Callable create(HandApplierTarget handTarget) {
        return new GalreTiaApplierCallable(handTarget);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return GalreTiaApplier.createApplier(this.target);
    }
}
