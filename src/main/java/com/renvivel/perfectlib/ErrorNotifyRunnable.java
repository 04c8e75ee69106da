package com.renvivel.perfectlib;

/**
 * Defers reporting a failure so it can be posted to run later, for example on another thread, with
 * the owner, error and callback fixed at creation.
 */
public final class ErrorNotifyRunnable implements Runnable {
    public final ContentLoader owner;
    public final Throwable error;
    public final ContentLoader.BitmapCallback callback;

    public ErrorNotifyRunnable(final ContentLoader owner, final Throwable error, final ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(final ContentLoader vtoEffectApplier, final Throwable error, final ContentLoader.BitmapCallback callback) {
        return new ErrorNotifyRunnable(vtoEffectApplier, error, callback);
    }

    @Override
    public final void run() {
        ContentLoader.applyFailure(owner, error, callback);
    }
}
