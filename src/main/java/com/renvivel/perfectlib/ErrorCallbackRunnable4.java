/*
 * Runnable wrapper that, when run, calls NailVtoApplierBase.onApplyEffectIdsPrepareFailed with the
 * owner, error and callback captured at creation, so the failure report can be posted to whichever
 * thread or executor runs it.
 */
package com.renvivel.perfectlib;

/**
 * Reports an apply-effect-ids failure that happened before the task was queued.
 */
public final class ErrorCallbackRunnable4 implements Runnable {
    public final NailVtoApplierBase owner;
    public final Throwable error;
    public final NailVtoApplier.ApplyCallback callback;

    public ErrorCallbackRunnable4(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        return new ErrorCallbackRunnable4(owner, error, callback);
    }

    @Override
    public final void run() {
        // The three captured values are passed in constructor order; nothing is checked here.
        NailVtoApplierBase.onApplyEffectIdsPrepareFailed(owner, error, callback);
    }
}
