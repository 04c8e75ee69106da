/*
 * Runnable that calls onFailure on the captured bitmap callback with the captured error when run,
 * so the failure can be delivered on a chosen thread.
 */
package com.renvivel.perfectlib;

public final class FailureNotifier implements Runnable {
    public final Throwable error;
    public final ContentLoader.BitmapCallback callback;

    /**
     * Arguments come callback first, then error, which is the reverse of the field order above.
     */
    public FailureNotifier(ContentLoader.BitmapCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(ContentLoader.BitmapCallback callback, Throwable error) {
        return new FailureNotifier(callback, error);
    }

    @Override
    public final void run() {
        callback.onFailure(error);
    }
}
