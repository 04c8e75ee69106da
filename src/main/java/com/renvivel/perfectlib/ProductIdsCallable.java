/*
 * Deferred callable that holds the owner and the mapProductIds flag and, when called, returns
 * NailVtoApplierBase.collectProductIds for them. Nothing runs at construction, so the result
 * reflects the owner's state at call time, not at creation.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Reads the product ids of the applied nails on the apply scheduler.
 */
public final class ProductIdsCallable implements Callable {
    public final NailVtoApplierBase owner;
    public final boolean mapProductIds;

    public ProductIdsCallable(NailVtoApplierBase owner, boolean mapProductIds) {
        this.owner = owner;
        this.mapProductIds = mapProductIds;
    }

    public static Callable create(NailVtoApplierBase owner, boolean mapProductIds) {
        return new ProductIdsCallable(owner, mapProductIds);
    }

    @Override
    public final Object call() throws Exception {
        return NailVtoApplierBase.collectProductIds(owner, mapProductIds);
    }
}
