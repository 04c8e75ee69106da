/*
 * Runnable that, when run, calls MakeupCamInternal.onSuccessNoData with the captured
 * VtoApplier.ApplyCallback. It holds nothing else and passes no result.
 */
package com.renvivel.perfectlib;

public final class VtoApplyRunnable implements Runnable {
    public final VtoApplier.ApplyCallback callback;

    public VtoApplyRunnable(final VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(final VtoApplier.ApplyCallback callback) {
        return new VtoApplyRunnable(callback);
    }

    @Override
    public final void run() {
        MakeupCamInternal.onSuccessNoData(callback);
    }
}
