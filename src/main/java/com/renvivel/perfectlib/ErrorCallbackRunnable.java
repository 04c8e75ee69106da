/*
 * Carries an applier, an already-known error and an apply callback, and on run hands all three to
 * NailVtoApplierBase.onApplySkusPrepareFailed. The error is fixed at construction, so every run
 * reports the same one.
 */
package com.renvivel.perfectlib;

/**
 * Reports an apply failure that happened before the task was queued.
 */
public final class ErrorCallbackRunnable implements Runnable {
    public final NailVtoApplierBase owner;
    public final Throwable error;
    public final NailVtoApplier.ApplyCallback callback;

    public ErrorCallbackRunnable(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        return new ErrorCallbackRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        NailVtoApplierBase.onApplySkusPrepareFailed(owner, error, callback);
    }
}
