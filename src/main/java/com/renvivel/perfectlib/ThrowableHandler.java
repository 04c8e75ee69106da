/*
 * Error-recovery Function for a SKU stream. Given a Throwable, it calls SkuHandler.resumeOnError
 * with the item list, progress counter, parent SKU check state map, progress listener and retry
 * count captured at creation, and returns that method's result in place of the error.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThrowableHandler implements Function {
    public final List items;
    public final AtomicInteger counter;
    /**
     * The list, counter and map are kept by reference, not copied, so each call passes their
     * current contents.
     */
    public final Map parentSkuCheckState;
    public final com.renvivel.common.network.ProgressListener2 listener;
    /**
     * Fixed when the handler is built; passing a different count needs a new handler.
     */
    public final int retryCount;

    public ThrowableHandler(List list, AtomicInteger atomicInteger, Map map, com.renvivel.common.network.ProgressListener2 progressListener2, int i) {
        this.items = list;
        this.counter = atomicInteger;
        this.parentSkuCheckState = map;
        this.listener = progressListener2;
        this.retryCount = i;
    }

    public static Function create(List list, AtomicInteger atomicInteger, Map map, com.renvivel.common.network.ProgressListener2 progressListener2, int i) {
        return new ThrowableHandler(list, atomicInteger, map, progressListener2, i);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return SkuHandler.resumeOnError(this.items, this.counter, this.parentSkuCheckState, this.listener, this.retryCount, (Throwable) obj);
    }
}
