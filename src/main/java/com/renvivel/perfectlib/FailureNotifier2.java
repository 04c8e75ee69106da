/*
 * Runnable that, when run, reports the stored Throwable through the stored download callback's
 * onFailure; wrapping the call this way lets the report be scheduled onto another thread or
 * handler.
 */
package com.renvivel.perfectlib;

public final class FailureNotifier2 implements Runnable {
    public final ContentLoader.DownloadCallback callback;
    public final Throwable error;

    public FailureNotifier2(final ContentLoader.DownloadCallback downloadCallback, final Throwable throwable) {
        this.callback = downloadCallback;
        this.error = throwable;
    }

    public static Runnable create(final ContentLoader.DownloadCallback downloadCallback, final Throwable throwable) {
        return new FailureNotifier2(downloadCallback, throwable);
    }

    @Override
    public final void run() {
        // A null callback makes run throw NullPointerException.
        this.callback.onFailure(this.error);
    }
}
