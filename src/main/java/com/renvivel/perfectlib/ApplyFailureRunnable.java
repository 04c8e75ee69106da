/*
 * Wraps a failed apply as a Runnable: the loader, error and callback are captured at creation and
 * handed unchanged to ContentLoader.applyRequestFailed when run() fires, so the report happens on
 * whichever thread runs the task.
 */
package com.renvivel.perfectlib;

/**
 * Reports a failure of an apply with ring positions that happened before the task was queued.
 */
public final class ApplyFailureRunnable implements Runnable {
    public final ContentLoader owner;
    public final Throwable error;
    public final ContentLoader.BitmapCallback callback;

    public ApplyFailureRunnable(ContentLoader owner, Throwable error, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(ContentLoader owner, Throwable error, ContentLoader.BitmapCallback callback) {
        return new ApplyFailureRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        ContentLoader.applyRequestFailed(owner, error, callback);
    }
}
