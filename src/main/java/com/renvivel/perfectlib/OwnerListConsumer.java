/*
 * Consumer for a successful product-id load that forwards the ContentLoader, its callback and the
 * emitted List to ContentLoader.getProductIdsSucceeded.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Passes the product ids to the callback.
 */
public final class OwnerListConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.ProductIdsCallback callback;

    public OwnerListConsumer(ContentLoader owner, ContentLoader.ProductIdsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.ProductIdsCallback callback) {
        return new OwnerListConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // A non-List item throws ClassCastException before the callback is reached.
        ContentLoader.getProductIdsSucceeded(owner, callback, (List) o);
    }
}
