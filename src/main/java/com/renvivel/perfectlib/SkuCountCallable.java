/*
 * Callable that stores an AtomicInteger and two ApplySessions.SkuLoadListener instances and, on
 * each call, passes them in that order to SkuHandler.countSkus, returning its result.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuCountCallable implements Callable {
    /**
     * Shared by reference, so its value is whatever other holders of the same AtomicInteger have
     * left it; this class never resets it, and repeated calls reuse it.
     */
    public final AtomicInteger counter;
    public final ApplySessions.SkuLoadListener firstSource;
    public final ApplySessions.SkuLoadListener secondSource;

    public SkuCountCallable(AtomicInteger atomicInteger, ApplySessions.SkuLoadListener skuLoadListener, ApplySessions.SkuLoadListener skuLoadListener2) {
        this.counter = atomicInteger;
        this.firstSource = skuLoadListener;
        this.secondSource = skuLoadListener2;
    }

    public static Callable create(AtomicInteger atomicInteger, ApplySessions.SkuLoadListener skuLoadListener, ApplySessions.SkuLoadListener skuLoadListener2) {
        return new SkuCountCallable(atomicInteger, skuLoadListener, skuLoadListener2);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return SkuHandler.countSkus(this.counter, this.firstSource, this.secondSource);
    }
}
