/*
 * Captures an apply callback and an error so that MakeupCamInternal.notifyApplyError can be
 * invoked later from a Runnable, for instance on another thread. Nothing is checked or changed
 * before the call.
 */
package com.renvivel.perfectlib;

public final class ApplyErrorRunnable2 implements Runnable {
    public final void run() {
        MakeupCamInternal.notifyApplyError(callback, error);
    }

    public static Runnable create(VtoApplier.ApplyCallback applyCallback, Throwable throwable) {
        return new ApplyErrorRunnable2(applyCallback, throwable);
    }

    public ApplyErrorRunnable2(VtoApplier.ApplyCallback applyCallback, Throwable throwable) {
        callback = applyCallback;
        error = throwable;
    }

    public final VtoApplier.ApplyCallback callback;
    public final Throwable error;
}
