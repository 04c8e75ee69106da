/*
 * Captures a callback and an error so the failure report can run later as a plain Runnable. run
 * calls onFailure once with the stored Throwable.
 */
package com.renvivel.perfectlib;

/**
 * Reports a failure to the callback on the main thread.
 */
public final class FailureNotifyRunnable implements Runnable {
    public final ContentLoader.BitmapCallback callback;
    public final Throwable error;

    /**
     * Neither argument is checked here, so a null callback fails only when run executes.
     */
    public FailureNotifyRunnable(ContentLoader.BitmapCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(ContentLoader.BitmapCallback callback, Throwable error) {
        return new FailureNotifyRunnable(callback, error);
    }

    @Override
    public final void run() {
        callback.onFailure(error);
    }
}
