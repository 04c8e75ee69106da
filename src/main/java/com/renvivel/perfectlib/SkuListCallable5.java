/*
 * Callable that holds a BaseNecklaceApplier, an int and a List until call, then returns whatever
 * BaseNecklaceApplier.applyEffectIdTask yields for them.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers BaseNecklaceApplier.applyEffectIdTask until call(), so the work runs on whichever thread or
 * scheduler invokes this callable.
 */
public final class SkuListCallable5 implements Callable
{
    public final BaseNecklaceApplier applier;
    public final int value;
    public final List skus;
    
    public SkuListCallable5(final BaseNecklaceApplier applier, final int value, final List skus) {
        this.applier = applier;
        this.value = value;
        this.skus = skus;
    }
    
    public static Callable create(final BaseNecklaceApplier baseNecklaceApplier, final int n, final List list) {
        return new SkuListCallable5(baseNecklaceApplier, n, list);
    }
    
    @Override
    public final Object call() throws Exception {
        // Exceptions from applyEffectIdTask propagate out of call. The list is passed as the
        // captured reference, so changes made to it before call runs are seen by the task.
        return BaseNecklaceApplier.applyEffectIdTask(this.applier, this.value, this.skus);
    }
}
