/*
 * Runnable that defers PhotoMakeupInternal.notifyIntensitiesFailure and holds the Throwable and
 * IntensitiesCallback it will pass, so the failure is reported on whichever thread or handler runs
 * it.
 */
package com.renvivel.perfectlib;

public final class IntensitiesErrorRunnable implements Runnable {

    public final Throwable error;

    public final VtoApplier.IntensitiesCallback callback;

    public IntensitiesErrorRunnable(Throwable error, VtoApplier.IntensitiesCallback callback) {
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(Throwable th, VtoApplier.IntensitiesCallback intensitiesCallback) {
        return new IntensitiesErrorRunnable(th, intensitiesCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoMakeupInternal.notifyIntensitiesFailure(this.error, this.callback);
    }
}
