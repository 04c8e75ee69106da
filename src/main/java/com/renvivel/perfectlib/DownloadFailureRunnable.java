/*
 * Holds a loader, an error and an EffectIdsCallback, and when run hands all three to
 * ContentLoader.handlErrorForEffect, so the report happens on whichever thread or handler executes
 * the Runnable.
 */
package com.renvivel.perfectlib;

/**
 * Reports a get-effect-ids failure that happened before the task was queued.
 */
public final class DownloadFailureRunnable implements Runnable {
    public final ContentLoader owner;
    public final Throwable error;
    public final ContentLoader.EffectIdsCallback callback;

    public DownloadFailureRunnable(ContentLoader owner, Throwable error, ContentLoader.EffectIdsCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(ContentLoader owner, Throwable error, ContentLoader.EffectIdsCallback callback) {
        return new DownloadFailureRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        // The error is fixed at construction, so running the same instance twice reports the same
        // Throwable twice.
        ContentLoader.handlErrorForEffect(owner, error, callback);
    }
}
