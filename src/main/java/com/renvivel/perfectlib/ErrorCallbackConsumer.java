/*
 * Error consumer for a product-id query on a necklace applier. It keeps both the applier and the
 * ProductIdsCallback, because the static BaseNecklaceApplier.onGetProductIdsError takes the
 * applier as an explicit argument rather than being called on it. The emitted item is cast to
 * Throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.BaseNecklaceApplier.ProductIdsCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorCallbackConsumer implements Consumer {
    public final BaseNecklaceApplier applier;
    public final ProductIdsCallback callback;

    public ErrorCallbackConsumer(BaseNecklaceApplier baseNecklaceApplier, ProductIdsCallback productIdsCallback) {
        this.applier = baseNecklaceApplier;
        this.callback = productIdsCallback;
    }

    public static Consumer create(BaseNecklaceApplier baseNecklaceApplier, ProductIdsCallback productIdsCallback) {
        return new ErrorCallbackConsumer(baseNecklaceApplier, productIdsCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        BaseNecklaceApplier.onGetProductIdsError(this.applier, this.callback, (Throwable) obj);
    }
}
