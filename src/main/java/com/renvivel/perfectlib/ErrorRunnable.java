package com.renvivel.perfectlib;

import com.renvivel.perfectlib.VtoEffectApplier.ProductIdsCallback;

/**
 * Defers reporting the captured error to the product-ids callback until run(), using
 * VtoEffectApplier.getProductIdsError.
 */
public final class ErrorRunnable implements Runnable {
    public final VtoEffectApplier applier;
    public final Throwable error;
    public final ProductIdsCallback callback;

    public ErrorRunnable(VtoEffectApplier vtoEffectApplier, Throwable th, ProductIdsCallback productIdsCallback) {
        this.applier = vtoEffectApplier;
        this.error = th;
        this.callback = productIdsCallback;
    }

    public static Runnable create(VtoEffectApplier vtoEffectApplier, Throwable th, ProductIdsCallback productIdsCallback) {
        return new ErrorRunnable(vtoEffectApplier, th, productIdsCallback);
    }

    @Override
    public final void run() {
        VtoEffectApplier.getProductIdsError(this.applier, this.error, this.callback);
    }
}
