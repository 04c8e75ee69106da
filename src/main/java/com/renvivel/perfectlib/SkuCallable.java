/*
 * Defers SkuHandler.downloadSkus until call, bundling its five arguments: a cancel handle, the
 * item list, two load listeners and a counter. The AtomicInteger is held by reference, so
 * callables built with the same instance share one count. Any change downloadSkus makes to the
 * counter is seen by the code that passed it in.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.SkuLoading.SkuLoadListener;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuCallable implements Callable {
    public final DownloadTaskCancelable cancelable;
    public final List items;
    public final SkuLoadListener loadListener;
    public final SkuLoadListener secondLoadListener;
    public final AtomicInteger counter;

    public SkuCallable(DownloadTaskCancelable downloadTaskCancelable, List list, SkuLoadListener skuLoadListener, SkuLoadListener skuLoadListener2, AtomicInteger atomicInteger) {
        this.cancelable = downloadTaskCancelable;
        this.items = list;
        this.loadListener = skuLoadListener;
        this.secondLoadListener = skuLoadListener2;
        this.counter = atomicInteger;
    }

    public static Callable create(DownloadTaskCancelable downloadTaskCancelable, List list, SkuLoadListener skuLoadListener, SkuLoadListener skuLoadListener2, AtomicInteger atomicInteger) {
        return new SkuCallable(downloadTaskCancelable, list, skuLoadListener, skuLoadListener2, atomicInteger);
    }

    @Override
    public final Object call() throws Exception {
        return SkuHandler.downloadSkus(this.cancelable, this.items, this.loadListener, this.secondLoadListener, this.counter);
    }
}
