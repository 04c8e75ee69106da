/*
 * Defers NailVtoApplierBase.onClearAllEffectsPrepareFailed as a Runnable. It holds the applier,
 * the error and the apply callback so the failure can be reported later, on whichever thread runs
 * it.
 */
package com.renvivel.perfectlib;

/**
 * Reports a clear-all failure that happened before the task was queued.
 */
public final class NailErrorRunnable implements Runnable {
    public final NailVtoApplierBase owner;
    public final Throwable error;
    public final NailVtoApplier.ApplyCallback callback;

    public NailErrorRunnable(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        return new NailErrorRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        // Each call to run invokes the handler again with the same three values.
        NailVtoApplierBase.onClearAllEffectsPrepareFailed(owner, error, callback);
    }
}
