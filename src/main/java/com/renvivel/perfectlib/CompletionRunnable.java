package com.renvivel.perfectlib;

/**
 * Runnable that delivers a captured error to the bitmap callback through
 * VtoEffectApplier.applyEffectIdsError.
 */
public final class CompletionRunnable implements Runnable {
    public final VtoEffectApplier owner;
    public final Throwable error;
    public final VtoEffectApplier.BitmapCallback listener;

    public CompletionRunnable(VtoEffectApplier vtoEffectApplier, Throwable th, VtoEffectApplier.BitmapCallback bitmapCallback) {
        this.owner = vtoEffectApplier;
        this.error = th;
        this.listener = bitmapCallback;
    }

    public static Runnable create(VtoEffectApplier vtoEffectApplier, Throwable th, VtoEffectApplier.BitmapCallback bitmapCallback) {
        return new CompletionRunnable(vtoEffectApplier, th, bitmapCallback);
    }

    @Override
    public void run() {
        // The error is fixed at creation, so running this later still reports the original
        // failure.
        VtoEffectApplier.applyEffectIdsError(this.owner, this.error, this.listener);
    }
}
