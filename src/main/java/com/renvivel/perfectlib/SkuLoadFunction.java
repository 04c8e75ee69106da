/*
 * Function that captures a SkuHandler, a DownloadTaskCancelable, two AtomicIntegers, a
 * ProgressListener2 and a double, then for each input list calls the static
 * SkuHandler.loadSkuBatch with those six values followed by the list. Every batch passed through
 * one instance sees the same counters and cancellation handle.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuLoadFunction implements Function {
    public final SkuHandler handler;
    public final DownloadTaskCancelable context;
    /**
     * Shared across batches by reference; this class never resets it.
     */
    public final AtomicInteger counter;
    public final ProgressListener2 request;
    /**
     * Primitive copy taken at construction, so later changes to the caller's value do not reach
     * apply.
     */
    public final double threshold;
    public final AtomicInteger retryCounter;

    public SkuLoadFunction(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable, AtomicInteger atomicInteger, ProgressListener2 progressListener2, double d, AtomicInteger atomicInteger2) {
        this.handler = skuHandler;
        this.context = downloadTaskCancelable;
        this.counter = atomicInteger;
        this.request = progressListener2;
        this.threshold = d;
        this.retryCounter = atomicInteger2;
    }

    public static Function create(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable, AtomicInteger atomicInteger, ProgressListener2 progressListener2, double d, AtomicInteger atomicInteger2) {
        return new SkuLoadFunction(skuHandler, downloadTaskCancelable, atomicInteger, progressListener2, d, atomicInteger2);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.loadSkuBatch(this.handler, this.context, this.counter, this.request, this.threshold, this.retryCounter, (List) obj);
    }
}
