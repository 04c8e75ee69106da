/*
 * Holds a failure together with its owner and callback, so that
 * NailVtoApplierBase.onSetIntensitiesPrepareFailed can be invoked later by whatever runs this
 * Runnable.
 */
package com.renvivel.perfectlib;

/**
 * Reports a set-intensities failure that happened before the task was queued.
 */
public final class NailApplyErrorRunnable implements Runnable {
    public final NailVtoApplierBase owner;
    public final Throwable error;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorRunnable(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    /**
     * Static factory that returns a new instance on each call; nothing is cached, so every call
     * wraps its own error.
     */
    public static Runnable create(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyErrorRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        NailVtoApplierBase.onSetIntensitiesPrepareFailed(owner, error, callback);
    }
}
