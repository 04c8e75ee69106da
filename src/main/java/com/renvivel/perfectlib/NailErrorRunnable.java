package com.renvivel.perfectlib;

/**
 * Runnable that reports a failed clear-all-effects on the nail applier, with the stored error and
 * callback, when run.
 */
public final class NailErrorRunnable implements Runnable {
    public final NailVtoApplierBase ec;
    public final Throwable error;
    public final NailVtoApplier.ApplyCallback callback;

    public NailErrorRunnable(NailVtoApplierBase ec, Throwable error, NailVtoApplier.ApplyCallback callback) {
        this.ec = ec;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase ec, Throwable error, NailVtoApplier.ApplyCallback callback) {
        return new NailErrorRunnable(ec, error, callback);
    }

    @Override
    public void run() {
        // The error is captured at creation, so the same Throwable is reported however late the
        // task runs.
        NailVtoApplierBase.onClearAllEffectsFailed(ec, error, callback);
    }
}
