/*
 * Success consumer that passes each emitted product id List to
 * NailVtoApplierBase.onGetProductIdsSuccess, together with the applier and ProductIdCallback
 * captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Passes the product ids to the callback.
 */
public final class ProductIdConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ProductIdCallback callback;

    public ProductIdConsumer(NailVtoApplierBase owner, NailVtoApplier.ProductIdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ProductIdCallback callback) {
        return new ProductIdConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The static handler receives owner explicitly, and the cast checks only that the item is
        // a List, not the type of its elements.
        NailVtoApplierBase.onGetProductIdsSuccess(owner, callback, (List) o);
    }
}
