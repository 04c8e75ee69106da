/*
 * Defers an apply failure as a Runnable. The error and the callback are captured at creation and
 * reach PhotoMakeupInternal.notifyApplyError only when run() executes, on whichever thread runs
 * it.
 */
package com.renvivel.perfectlib;

public final class ApplyErrorRunnable implements Runnable {

    public final Throwable error;

    public final VtoApplier.ApplyCallback callback;

    public static Runnable create(Throwable th, VtoApplier.ApplyCallback callback) {
        return new ApplyErrorRunnable(th, callback);
    }

    public ApplyErrorRunnable(Throwable th, VtoApplier.ApplyCallback callback) {
        this.error = th;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PhotoMakeupInternal.notifyApplyError(this.error, this.callback);
    }
}
