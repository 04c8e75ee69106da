/*
 * Runnable that captures a Throwable and a VtoApplier.ReshapeIntensitiesCallback when created and,
 * when run, passes them to PhotoMakeupInternal.notifyReshapeIntensitiesFailure, so the failure can
 * be reported later or on another thread.
 */
package com.renvivel.perfectlib;

public final class ReshapeErrorRunnable implements Runnable {
    public final Throwable error;
    public final VtoApplier.ReshapeIntensitiesCallback callback;

    public ReshapeErrorRunnable(Throwable th, VtoApplier.ReshapeIntensitiesCallback reshapeIntensitiesCallback) {
        this.error = th;
        this.callback = reshapeIntensitiesCallback;
    }

    public static Runnable create(Throwable th, VtoApplier.ReshapeIntensitiesCallback reshapeIntensitiesCallback) {
        return new ReshapeErrorRunnable(th, reshapeIntensitiesCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The argument order is error first, callback second.
        PhotoMakeupInternal.notifyReshapeIntensitiesFailure(this.error, this.callback);
    }
}
