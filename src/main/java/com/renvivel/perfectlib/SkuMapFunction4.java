/*
 * Parses templates from a metadata map as one step of an SKU stream. The SkuHandler, cancel
 * handle, a list, two maps, a counter, a progress listener and an int are bound at creation. Each
 * emitted map is then appended as the last argument to SkuHandler.parseTemplatesFromMetadata.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lambda class
 */
public final class SkuMapFunction4 implements Function {
    public static Function create(SkuHandler orang, DownloadTaskCancelable taskHandle, List list, Map map,
                           Map map2, AtomicInteger atomicInteger, ProgressListener2 progressListener2, int i) {
        return new SkuMapFunction4(orang, taskHandle, list, map, map2,
                atomicInteger, progressListener2, i);
    }

    public final SkuHandler orang;
    public final DownloadTaskCancelable taskHandle;
    /**
     * The list and both maps are held by reference, not copied, so the handler sees the caller's
     * live collections, including any changes made between creation and apply.
     */
    public final List list;
    public final Map map;
    public final Map map2;
    /**
     * Shared by reference, so every instance built with the same AtomicInteger updates one
     * counter.
     */
    public final AtomicInteger atomicInteger;
    public final ProgressListener2 progressListener2;
    public final int i;

    public SkuMapFunction4(SkuHandler orang, DownloadTaskCancelable taskHandle, List list, Map map,
                            Map map2, AtomicInteger atomicInteger, ProgressListener2 progressListener2, int i) {
        this.orang = orang;
        this.taskHandle = taskHandle;
        this.list = list;
        this.map = map;
        this.map2 = map2;
        this.atomicInteger = atomicInteger;
        this.progressListener2 = progressListener2;
        this.i = i;
    }

    @Override
    public final Object apply(Object sourceItems) throws Exception {
        // Argument order matters: the emitted map goes last, after the captured values in
        // constructor order.
        return SkuHandler.parseTemplatesFromMetadata(orang, taskHandle, list, map, map2,
                atomicInteger, progressListener2, i, (Map) sourceItems);
    }
}
