/*
 * Holds SkuHandler.loadSkuList until call() runs, supplying the handler, the apply flag and the
 * avoidEffectAndFilter list fixed at construction, and returns the loaded result unchanged.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuListCallable implements Callable {

    public final boolean apply;
    /**
     * Only the reference is stored, so changes the caller makes to this list before call() runs
     * are visible to loadSkuList.
     */
    public final List avoidEffectAndFilter;
    public final SkuHandler skuHandler;

    public SkuListCallable(SkuHandler skuHandler, boolean apply, List avoidEffectAndFilter) {

        this.skuHandler = skuHandler;
        this.apply = apply;
        this.avoidEffectAndFilter = avoidEffectAndFilter;
    }

    public static Callable create(SkuHandler skuHandler, boolean apply, List avoidEffectAndFilter) {
        return new SkuListCallable(skuHandler, apply, avoidEffectAndFilter);
    }

    @Override
    public final Object call() throws Exception {
        return SkuHandler.loadSkuList(skuHandler, apply, avoidEffectAndFilter);
    }
}
