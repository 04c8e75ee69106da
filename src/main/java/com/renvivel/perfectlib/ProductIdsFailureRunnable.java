/*
 * A Runnable that carries an error captured earlier. When run, it passes the error to
 * ContentLoader.getProductIdsError with its loader and callback, so the report happens on
 * whichever thread runs it.
 */
package com.renvivel.perfectlib;

/**
 * Reports a get-product-ids failure that happened before the task was queued.
 */
public final class ProductIdsFailureRunnable implements Runnable {
    public final ContentLoader owner;
    public final Throwable error;
    public final ContentLoader.ProductIdsCallback callback;

    public ProductIdsFailureRunnable(ContentLoader owner, Throwable error, ContentLoader.ProductIdsCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(ContentLoader owner, Throwable error, ContentLoader.ProductIdsCallback callback) {
        return new ProductIdsFailureRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        ContentLoader.getProductIdsError(owner, error, callback);
    }
}
