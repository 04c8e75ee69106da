/*
 * RxJava function that binds a SkuHandler and seven more values and maps each emitted Collection
 * through SkuHandler.processSkuCollection, with the captured values first in constructor order and
 * the collection last.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuCollectionMapper implements Function {
    public final SkuHandler handler;
    public final Map firstMap;
    public final boolean flag;
    /**
     * One AtomicInteger is shared across every emitted collection, so any count kept in it
     * accumulates over calls instead of restarting at zero.
     */
    public final AtomicInteger counter;
    public final ProgressListener2 progressListener;
    /**
     * A plain int fixed at construction; like counter and progressListener it is handed over
     * unchanged on each call.
     */
    public final int total;
    public final DownloadTaskCancelable cancelable;
    public final Map secondMap;

    /**
     * The two maps are stored by reference, not copied, so the caller and every call of apply
     * share the same instances.
     */
    public SkuCollectionMapper(SkuHandler handler, Map firstMap, boolean flag, AtomicInteger counter, ProgressListener2 progressListener, int total, DownloadTaskCancelable cancelable, Map secondMap) {
        this.handler = handler;
        this.firstMap = firstMap;
        this.flag = flag;
        this.counter = counter;
        this.progressListener = progressListener;
        this.total = total;
        this.cancelable = cancelable;
        this.secondMap = secondMap;
    }

    public static Function create(SkuHandler handler, Map firstMap, boolean flag, AtomicInteger counter, ProgressListener2 progressListener, int total, DownloadTaskCancelable cancelable, Map secondMap) {
        return new SkuCollectionMapper(handler, firstMap, flag, counter, progressListener, total, cancelable, secondMap);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // An emission that is not a Collection throws ClassCastException here.
        return SkuHandler.processSkuCollection(this.handler, this.firstMap, this.flag, this.counter, this.progressListener, this.total, this.cancelable, this.secondMap, (Collection) obj);
    }
}
