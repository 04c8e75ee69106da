/*
 * Captures the loader, the failure and the callback when it is created, so the error can be
 * reported later on whatever thread runs it. run hands all three to ContentLoader.error.
 */
package com.renvivel.perfectlib;

/**
 * Reports an apply-effect-ids failure that happened before the task was queued.
 */
public final class ApplyEffectIdsFailureRunnable implements Runnable {
    public final ContentLoader owner;
    public final Throwable error;
    public final ContentLoader.BitmapCallback callback;

    public ApplyEffectIdsFailureRunnable(ContentLoader owner, Throwable error, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(ContentLoader owner, Throwable error, ContentLoader.BitmapCallback callback) {
        return new ApplyEffectIdsFailureRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        ContentLoader.error(owner, error, callback);
    }
}
