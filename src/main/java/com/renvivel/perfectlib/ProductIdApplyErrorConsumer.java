/*
 * Consumer that routes each emitted Throwable, together with a VtoApplier.ProductIdCallback, to
 * MakeupCamInternal.onProductIdError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ProductIdApplyErrorConsumer implements Consumer {
    public final VtoApplier.ProductIdCallback callback;

    public ProductIdApplyErrorConsumer(VtoApplier.ProductIdCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ProductIdCallback callback) {
        return new ProductIdApplyErrorConsumer(callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The cast to Throwable fails with ClassCastException for any other item type.
        MakeupCamInternal.onProductIdError(callback, (Throwable) it);
    }
}
