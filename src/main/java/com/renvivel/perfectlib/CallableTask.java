/*
 * Deferred task that, when called, runs AbstractJewelryApplier.applyLookFromDatabase with the
 * applier, index and key captured at creation, so the lookup happens only when call() runs rather
 * than at construction.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int index;
    public final String key;
    public final AbstractJewelryApplier loader;
    public CallableTask(AbstractJewelryApplier abstractJewelryApplier, int i, String str) {
        this.loader = abstractJewelryApplier;
        this.index = i;
        this.key = str;
    }

    public static Callable create(AbstractJewelryApplier abstractJewelryApplier, int i, String str) {
        return new CallableTask(abstractJewelryApplier, i, str);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Any exception from the lookup passes to whoever invokes call().
        return AbstractJewelryApplier.applyLookFromDatabase(this.loader, this.index, this.key);
    }
}
