package com.renvivel.perfectlib;

import com.renvivel.perfectlib.NailVtoApplier.ProductIdCallback;
import com.renvivel.perfectlib.RxCallbacks.RxConsumer;

import java.util.List;

/**
 * Passes the owner and callback on with the product id list.
 */
public final class ProductIdConsumer implements RxConsumer {
    public final NailVtoApplierBase owner;
    public final ProductIdCallback callback;

    public ProductIdConsumer(NailVtoApplierBase nailVtoApplierBase, ProductIdCallback productIdCallback) {
        this.owner = nailVtoApplierBase;
        this.callback = productIdCallback;
    }

    public static RxConsumer create(NailVtoApplierBase nailVtoApplierBase, ProductIdCallback productIdCallback) {
        return new ProductIdConsumer(nailVtoApplierBase, productIdCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The item must be a List.
        NailVtoApplierBase.onGetProductIdsSuccess(this.owner, this.callback, (List) obj);
    }
}
