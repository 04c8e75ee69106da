/*
 * Function that, for each ConcurrentHashMap it receives, calls SkuHandler.fetchSkuBatch with a
 * shared sku set, counter, result map, progress listener and limit captured at creation. Because
 * the counter and result map are shared objects, each call sees the updates made by earlier calls.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuFetchFunction2 implements Function {
    public final Set skuSet;
    /**
     * The AtomicInteger is shared by reference, so its count persists across applies and is seen
     * by every holder of the same object.
     */
    public final AtomicInteger counter;
    public final Map results;
    public final ProgressListener2 request;
    /**
     * The limit is an int fixed at construction and is passed unchanged to fetchSkuBatch on each
     * call.
     */
    public final int limit;

    public SkuFetchFunction2(Set set, AtomicInteger atomicInteger, Map map, ProgressListener2 progressListener, int i) {
        this.skuSet = set;
        this.counter = atomicInteger;
        this.results = map;
        this.request = progressListener;
        this.limit = i;
    }

    public static Function create(Set set, AtomicInteger atomicInteger, Map map, ProgressListener2 progressListener, int i) {
        return new SkuFetchFunction2(set, atomicInteger, map, progressListener, i);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.fetchSkuBatch(this.skuSet, this.counter, this.results, this.request, this.limit, (ConcurrentHashMap) obj);
    }
}
