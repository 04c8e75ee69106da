package com.renvivel.perfectlib;

/**
 * Deferred task that reports a failed effect apply for one applier to its bitmap callback.
 */
public final class DownloadFailureRunnable implements Runnable {

    public final ContentLoader applier;

    public final Throwable error;

    public final ContentLoader.BitmapCallback callback;

    public DownloadFailureRunnable(ContentLoader applier, Throwable error, ContentLoader.BitmapCallback callback) {
        this.applier = applier;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(ContentLoader vtoEffectApplier, Throwable th, ContentLoader.BitmapCallback bitmapCallback) {
        return new DownloadFailureRunnable(vtoEffectApplier, th, bitmapCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The failure is reported through the static applyFailed, with the applier passed first.
        ContentLoader.applyFailed(this.applier, this.error, this.callback);
    }
}
