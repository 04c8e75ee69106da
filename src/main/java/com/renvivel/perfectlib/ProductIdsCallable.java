package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ProductIdsCallable implements Callable {

    public final NailVtoApplierBase applier;

    public final boolean flag;

    public ProductIdsCallable(NailVtoApplierBase nailVtoApplierBase, boolean flag) {
        this.applier = nailVtoApplierBase;
        this.flag = flag;
    }

    public static Callable create(NailVtoApplierBase nailVtoApplierBase, boolean flag) {
        return new ProductIdsCallable(nailVtoApplierBase, flag);
    }

    @Override
    public Object call() throws Exception {
        // Fetches lazily at call time; the flag is fixed at creation and passed through unchanged.
        return NailVtoApplierBase.fetchProductIds(this.applier, this.flag);
    }
}
