package com.renvivel.perfectlib;

/**
 * Delivers the stored error to the callback on whatever thread runs this.
 */
public final class FailureNotifier implements Runnable {
    public final Throwable error;
    public final VtoEffectApplier.BitmapCallback callback;

    public FailureNotifier(VtoEffectApplier.BitmapCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(VtoEffectApplier.BitmapCallback callback, Throwable error) {
        return new FailureNotifier(callback, error);
    }

    @Override
    public final void run() {
        callback.onFailure(error);
    }
}
