package com.renvivel.perfectlib;

/**
 * Defers reporting a failure so it can be posted to run later, for example on another thread, with
 * the owner, error and callback fixed at creation.
 */
public final class ErrorNotifyRunnable implements Runnable {
    public final VtoEffectApplier owner;
    public final Throwable error;
    public final VtoEffectApplier.BitmapCallback callback;

    public ErrorNotifyRunnable(final VtoEffectApplier owner, final Throwable error, final VtoEffectApplier.BitmapCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(final VtoEffectApplier vtoEffectApplier, final Throwable error, final VtoEffectApplier.BitmapCallback callback) {
        return new ErrorNotifyRunnable(vtoEffectApplier, error, callback);
    }

    @Override
    public final void run() {
        VtoEffectApplier.applyFailure(owner, error, callback);
    }
}
