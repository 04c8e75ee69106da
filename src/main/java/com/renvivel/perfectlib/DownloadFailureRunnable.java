package com.renvivel.perfectlib;

/**
 * Deferred task that reports a failed effect apply for one applier to its bitmap callback.
 */
public final class DownloadFailureRunnable implements Runnable {

    public final VtoEffectApplier applier;

    public final Throwable error;

    public final VtoEffectApplier.BitmapCallback callback;

    public DownloadFailureRunnable(VtoEffectApplier applier, Throwable error, VtoEffectApplier.BitmapCallback callback) {
        this.applier = applier;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(VtoEffectApplier vtoEffectApplier, Throwable th, VtoEffectApplier.BitmapCallback bitmapCallback) {
        return new DownloadFailureRunnable(vtoEffectApplier, th, bitmapCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The failure is reported through the static applyFailed, with the applier passed first.
        VtoEffectApplier.applyFailed(this.applier, this.error, this.callback);
    }
}
