package com.renvivel.perfectlib;

/**
 * Posts the failure of clearing nail effects, with its error, to the callback.
 */
public final class ErrorRunnable2 implements Runnable {
    public final NailVtoApplierBase ec;
    public final Throwable error;
    public final NailVtoApplier.ApplyCallback callback;

    public ErrorRunnable2(final NailVtoApplierBase ec, final Throwable error, final NailVtoApplier.ApplyCallback callback) {
        this.ec = ec;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(final NailVtoApplierBase ec, final Throwable error, final NailVtoApplier.ApplyCallback callback) {
        return new ErrorRunnable2(ec, error, callback);
    }

    @Override
    public final void run() {
        // The error and callback are captured at creation, so the runnable may run on a different
        // thread later.
        NailVtoApplierBase.onClearEffectsFailed(ec, error, callback);
    }
}
