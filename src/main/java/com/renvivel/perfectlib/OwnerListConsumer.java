package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Forwards the product id list for the owner to the success callback.
 */
public final class OwnerListConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.ProductIdsCallback listener;

    public OwnerListConsumer(final ContentLoader owner, final ContentLoader.ProductIdsCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public static Consumer create(final ContentLoader owner, final ContentLoader.ProductIdsCallback listener) {
        return new OwnerListConsumer(owner, listener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(final Object list) throws Exception {
        // The cast fails if the emitted value is not a List.
        ContentLoader.getProductIdsSuccess(owner, listener, (List) list);
    }
}
