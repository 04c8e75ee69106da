/*
 * Runnable that reports a product-ID failure by passing the captured Throwable and
 * ProductIdCallback to ApplyHelper.notifyProductIdsFailure when run.
 */
package com.renvivel.perfectlib;

public final class ProductIdErrorRunnable implements Runnable {
    public final Throwable error;
    public final VtoApplier.ProductIdCallback callback;

    public ProductIdErrorRunnable(Throwable error, VtoApplier.ProductIdCallback callback) {
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(Throwable error, VtoApplier.ProductIdCallback callback) {
        return new ProductIdErrorRunnable(error, callback);
    }

    @Override
    public final void run() {
        ApplyHelper.notifyProductIdsFailure(error, callback);
    }
}
