/*
 * Wraps an apply callback as a Runnable: running it passes the callback to
 * MakeupCamInternal.notifyApplyCallback, so the notification can be posted to any executor or
 * thread.
 */
package com.renvivel.perfectlib;

public final class ApplyCallbackRunnable implements Runnable {

    public final VtoApplier.ApplyCallback callback;

    public ApplyCallbackRunnable(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static Runnable create(VtoApplier.ApplyCallback applyCallback) {
        return new ApplyCallbackRunnable(applyCallback);
    }

    @Override
    public void run() {
        MakeupCamInternal.notifyApplyCallback(this.callback);
    }
}
