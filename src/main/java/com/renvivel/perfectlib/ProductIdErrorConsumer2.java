/*
 * RxJava error consumer holding a nail applier and a product-id callback; each received value is
 * cast to Throwable and handed with both to NailVtoApplierBase.onGetProductIdsError, which decides
 * what reaches the callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a get-product-ids failure to the callback (a stale task is only logged).
 */
public final class ProductIdErrorConsumer2 implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ProductIdCallback callback;

    public ProductIdErrorConsumer2(NailVtoApplierBase owner, NailVtoApplier.ProductIdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ProductIdCallback callback) {
        return new ProductIdErrorConsumer2(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        NailVtoApplierBase.onGetProductIdsError(owner, callback, (Throwable) o);
    }
}
