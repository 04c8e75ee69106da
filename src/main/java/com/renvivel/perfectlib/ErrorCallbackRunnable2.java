/*
 * Runnable that delivers an apply failure: when run, it passes the stored Throwable and VtoApplier
 * callback to ApplyHelper.onApplySkusFailed, so the report can be deferred to whichever executor
 * runs it.
 */
package com.renvivel.perfectlib;

public final class ErrorCallbackRunnable2 implements Runnable {
    public final Throwable error;
    public final VtoApplier.ApplyCallback callback;

    public ErrorCallbackRunnable2(Throwable error, VtoApplier.ApplyCallback callback) {
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(Throwable error, VtoApplier.ApplyCallback callback) {
        return new ErrorCallbackRunnable2(error, callback);
    }

    @Override
    public final void run() {
        ApplyHelper.onApplySkusFailed(error, callback);
    }
}
