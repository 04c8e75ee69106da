/*
 * Holds an error that is already in hand, so that ContentLoader.clearAllEffectsError can be
 * invoked later when run() is called. The owner, error and callback are all fixed at construction.
 */
package com.renvivel.perfectlib;

/**
 * Reports a clear failure that happened before the task was queued.
 */
public final class ErrorReportRunnable implements Runnable {
    public final ContentLoader owner;
    public final Throwable error;
    public final ContentLoader.BitmapCallback callback;

    public ErrorReportRunnable(ContentLoader owner, Throwable error, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    /**
     * Static factory equal to the constructor; it caches nothing, so each call wraps its own error
     * and callback.
     */
    public static Runnable create(ContentLoader owner, Throwable error, ContentLoader.BitmapCallback callback) {
        return new ErrorReportRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        ContentLoader.clearAllEffectsError(owner, error, callback);
    }
}
