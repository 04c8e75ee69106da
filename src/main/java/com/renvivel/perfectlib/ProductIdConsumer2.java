/*
 * RxJava Consumer holding one VtoApplier.ProductIdCallback. accept casts each emitted item to List
 * and hands it, with the callback, to MakeupCamInternal.onProductIdsReady. An item that is not a
 * List throws ClassCastException from accept.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final
class ProductIdConsumer2 implements Consumer {
    public final VtoApplier.ProductIdCallback callback;

    public ProductIdConsumer2(final VtoApplier.ProductIdCallback callback) {
        this.callback = callback;
    }
    public static Consumer create(final VtoApplier.ProductIdCallback productIdCallback) {
        return new ProductIdConsumer2(productIdCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        MakeupCamInternal.onProductIdsReady(this.callback, (List)o);
    }
}
