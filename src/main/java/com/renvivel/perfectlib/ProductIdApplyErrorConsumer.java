package com.renvivel.perfectlib;

/**
 * Routes a stream error to the product-id callback's error handling.
 */
public final class ProductIdApplyErrorConsumer implements RxFunctions.RxConsumer {
    public final VtoApplier.ProductIdCallback callback;

    public ProductIdApplyErrorConsumer(VtoApplier.ProductIdCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.ProductIdCallback callback) {
        return new ProductIdApplyErrorConsumer(callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The emitted item must be a Throwable, as RxJava error consumers receive.
        MakeupCamInternal.onProductIdError(callback, (Throwable) it);
    }
}
