/*
 * Captures an owner, an error and a callback so that
 * NailVtoApplierBase.onClearEffectsPrepareFailed can be run later as a plain Runnable; run makes
 * only that one call.
 */
package com.renvivel.perfectlib;

/**
 * Reports a clear failure that happened before the task was queued.
 */
public final class ErrorRunnable2 implements Runnable {
    public final NailVtoApplierBase owner;
    public final Throwable error;
    public final NailVtoApplier.ApplyCallback callback;

    public ErrorRunnable2(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        return new ErrorRunnable2(owner, error, callback);
    }

    @Override
    public final void run() {
        // Arguments are passed in the order they were stored, and none is checked for null here.
        NailVtoApplierBase.onClearEffectsPrepareFailed(owner, error, callback);
    }
}
