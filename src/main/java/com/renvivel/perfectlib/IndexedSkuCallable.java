package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Defers rendering the default parameters for one index of the nail applier until call() runs.
 */
public final class IndexedSkuCallable implements Callable {
    public final NailVtoApplierBase applier;
    public final int index;

    public IndexedSkuCallable(NailVtoApplierBase applier, int index) {
        this.applier = applier;
        this.index = index;
    }

    public static Callable create(NailVtoApplierBase applier, int index) {
        return new IndexedSkuCallable(applier, index);
    }

    @Override
    public final Object call() throws Exception {
        return NailVtoApplierBase.renderDefaultParameters(applier, index);
    }
}
