/*
 * A Callable that defers ContentLoader.getProductIdsFromEffects until it is called. A stream built
 * on it therefore reads the ids on its subscribing scheduler, using the mappingMode captured here.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Reads the product ids of the applied effects on the apply scheduler.
 */
public final class ProductIdsFunction2 implements Callable {
    public final ContentLoader owner;
    public final boolean mappingMode;

    public ProductIdsFunction2(ContentLoader owner, boolean mappingMode) {
        this.owner = owner;
        this.mappingMode = mappingMode;
    }

    public static Callable create(ContentLoader owner, boolean mappingMode) {
        return new ProductIdsFunction2(owner, mappingMode);
    }

    @Override
    public final Object call() throws Exception {
        return ContentLoader.getProductIdsFromEffects(owner, mappingMode);
    }
}
