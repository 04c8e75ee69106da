/*
 * Holds the ContentLoader, the error and the callback from the moment of creation, so the error
 * report can run later on whatever thread executes it, without depending on the caller's
 * variables.
 */
package com.renvivel.perfectlib;

/**
 * Runnable that delivers a captured error to the bitmap callback through
 * ContentLoader.applyEffectIdsError.
 */
public final class CompletionRunnable implements Runnable {
    public final ContentLoader owner;
    public final Throwable error;
    public final ContentLoader.BitmapCallback listener;

    public CompletionRunnable(ContentLoader vtoEffectApplier, Throwable th, ContentLoader.BitmapCallback bitmapCallback) {
        this.owner = vtoEffectApplier;
        this.error = th;
        this.listener = bitmapCallback;
    }

    public static Runnable create(ContentLoader vtoEffectApplier, Throwable th, ContentLoader.BitmapCallback bitmapCallback) {
        return new CompletionRunnable(vtoEffectApplier, th, bitmapCallback);
    }

    @Override
    public void run() {
        // All three fields are final, so each call to run reports the same error to the same
        // callback.
        ContentLoader.applyEffectIdsError(this.owner, this.error, this.listener);
    }
}
