/*
 * An Rx error Consumer that forwards each throwable to ContentLoader.getProductIdsTaskFailed,
 * together with its loader and ProductIdsCallback. It keeps no state beyond those two references.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a get-product-ids failure to the callback (a stale task is only logged).
 */
public final class ProductIdsErrorConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.ProductIdsCallback callback;

    public ProductIdsErrorConsumer(ContentLoader owner, ContentLoader.ProductIdsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.ProductIdsCallback callback) {
        return new ProductIdsErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The cast assumes only Throwables arrive here.
        ContentLoader.getProductIdsTaskFailed(owner, callback, (Throwable) o);
    }
}
