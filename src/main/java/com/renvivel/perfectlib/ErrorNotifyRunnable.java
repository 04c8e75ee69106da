/*
 * Defers a failure report: it stores the ContentLoader, the error and the bitmap callback, and
 * when run passes all three to ContentLoader.applyFailed. The report therefore happens on
 * whichever thread or executor runs it, not where it was built.
 */
package com.renvivel.perfectlib;

/**
 * Reports an apply failure that happened before the task was queued.
 */
public final class ErrorNotifyRunnable implements Runnable {
    public final ContentLoader owner;
    public final Throwable error;
    public final ContentLoader.BitmapCallback callback;

    public ErrorNotifyRunnable(ContentLoader owner, Throwable error, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(ContentLoader owner, Throwable error, ContentLoader.BitmapCallback callback) {
        return new ErrorNotifyRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        ContentLoader.applyFailed(owner, error, callback);
    }
}
