package com.renvivel.perfectlib;

import com.renvivel.perfectlib.NailVtoApplier.ProductIdCallback;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the owner and callback on with the product id list.
 */
public final class ProductIdConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final ProductIdCallback callback;

    public ProductIdConsumer(NailVtoApplierBase nailVtoApplierBase, ProductIdCallback productIdCallback) {
        this.owner = nailVtoApplierBase;
        this.callback = productIdCallback;
    }

    public static Consumer create(NailVtoApplierBase nailVtoApplierBase, ProductIdCallback productIdCallback) {
        return new ProductIdConsumer(nailVtoApplierBase, productIdCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The item must be a List.
        NailVtoApplierBase.onGetProductIdsSuccess(this.owner, this.callback, (List) obj);
    }
}
