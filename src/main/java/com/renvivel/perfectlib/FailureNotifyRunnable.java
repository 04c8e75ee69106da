package com.renvivel.perfectlib;

/**
 * Defers a failure report so the callback can be invoked later, for example posted to another
 * thread.
 */
public final class FailureNotifyRunnable implements Runnable {
    public final ContentLoader.BitmapCallback callback;
    public final Throwable error;

    public FailureNotifyRunnable(ContentLoader.BitmapCallback bitmapCallback, Throwable th) {
        this.callback = bitmapCallback;
        this.error = th;
    }

    public static Runnable create(ContentLoader.BitmapCallback bitmapCallback, Throwable th) {
        return new FailureNotifyRunnable(bitmapCallback, th);
    }

    @Override
    public final void run() {
        // The stored throwable is delivered unchanged; a null error reaches onFailure as null.
        this.callback.onFailure(this.error);
    }
}
