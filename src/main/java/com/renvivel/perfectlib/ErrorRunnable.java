package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ContentLoader.ProductIdsCallback;

/**
 * Defers reporting the captured error to the product-ids callback until run(), using
 * ContentLoader.getProductIdsError.
 */
public final class ErrorRunnable implements Runnable {
    public final ContentLoader applier;
    public final Throwable error;
    public final ProductIdsCallback callback;

    public ErrorRunnable(ContentLoader vtoEffectApplier, Throwable th, ProductIdsCallback productIdsCallback) {
        this.applier = vtoEffectApplier;
        this.error = th;
        this.callback = productIdsCallback;
    }

    public static Runnable create(ContentLoader vtoEffectApplier, Throwable th, ProductIdsCallback productIdsCallback) {
        return new ErrorRunnable(vtoEffectApplier, th, productIdsCallback);
    }

    @Override
    public final void run() {
        ContentLoader.getProductIdsError(this.applier, this.error, this.callback);
    }
}
