package com.renvivel.perfectlib;

/**
 * Delivers one fixed error to callback.onFailure, so the failure can be posted to another thread.
 */
public final class ProductLoadFailureRunnable implements Runnable {
    public final ContentLoader.BitmapCallback callback;
    public final Throwable error;

    public ProductLoadFailureRunnable(ContentLoader.BitmapCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(ContentLoader.BitmapCallback callback, Throwable error) {
        return new ProductLoadFailureRunnable(callback, error);
    }

    @Override
    public final void run() {
        callback.onFailure(error);
    }
}
