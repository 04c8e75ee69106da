/*
 * Runnable that, when run, calls NailVtoApplierBase.onApplyLookPrepareFailed with the applier,
 * error and callback it captured, so the failure report can be deferred to whichever thread runs
 * it.
 */
package com.renvivel.perfectlib;

/**
 * Reports a look-apply failure that happened before the task was queued.
 */
public final class NailFailureRunnable implements Runnable {
    public final NailVtoApplierBase owner;
    /**
     * The error is stored at construction and reported unchanged; nothing here wraps or filters
     * it.
     */
    public final Throwable error;
    public final NailVtoApplier.DownloadAndApplyCallback callback;

    public NailFailureRunnable(NailVtoApplierBase owner, Throwable error, NailVtoApplier.DownloadAndApplyCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase owner, Throwable error, NailVtoApplier.DownloadAndApplyCallback callback) {
        return new NailFailureRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        NailVtoApplierBase.onApplyLookPrepareFailed(owner, error, callback);
    }
}
