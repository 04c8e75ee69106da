/*
 * RxJava Function that takes each List item and returns SkuHandler.syncSkuSets, passing along a
 * handler, two maps, a DownloadSkuSetsCallback, an AtomicInteger, an int, a cancelable and a
 * boolean, all fixed at construction. Only references are stored, so instances built with the same
 * counter or maps pass the same objects.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSetsFunction2 implements Function {

    public final SkuHandler skuHandler;

    public final Map map;

    public final SkuHandler.DownloadSkuSetsCallback callback;

    /**
     * Stored by reference, so every call and any other holder of this AtomicInteger work on one
     * shared value.
     */
    public final AtomicInteger counter;

    public final int count;

    public final DownloadTaskCancelable cancelable;

    public final boolean flag;

    public final Map map2;

    public SkuSetsFunction2(SkuHandler skuHandler, Map map, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int count,
            DownloadTaskCancelable cancelable, boolean flag, Map map2) {
        this.skuHandler = skuHandler;
        this.map = map;
        this.callback = callback;
        this.counter = counter;
        this.count = count;
        this.cancelable = cancelable;
        this.flag = flag;
        this.map2 = map2;
    }

    public static Function create(SkuHandler skuHandler, Map map, SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback, AtomicInteger atomicInteger, int i, DownloadTaskCancelable downloadTaskCancelable, boolean z, Map map2) {
        return new SkuSetsFunction2(skuHandler, map, downloadSkuSetsCallback, atomicInteger, i, downloadTaskCancelable, z, map2);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // Arguments follow the constructor order with the List item last; map and map2 have the
        // same type, so swapping them would still compile but pass the wrong map.
        return SkuHandler.syncSkuSets(this.skuHandler, this.map, this.callback, this.counter, this.count, this.cancelable, this.flag, this.map2, (List) obj);
    }
}
