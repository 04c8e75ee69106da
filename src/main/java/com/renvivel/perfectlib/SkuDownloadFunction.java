/*
 * Converts each download-progress event into the value returned by SkuHandler.handleSkuProgress. A
 * cancel handle, two counters, a double and a progress listener are bound at creation, so the
 * stream step supplies only the progress item.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lambda class
 */
public final class SkuDownloadFunction implements Function {
    public static Function create(DownloadTaskCancelable taskHandle, AtomicInteger atomicInteger,
                           AtomicInteger atomicInteger2, double d, ProgressListener2 progressListener2)
    {
        // The double handed to the factory is stored unchanged and forwarded on every apply.
        return new SkuDownloadFunction(taskHandle, atomicInteger, atomicInteger2, d, progressListener2);
    }

    public final DownloadTaskCancelable taskHandle;
    /**
     * Both counters are held by reference, so every instance built with the same AtomicInteger
     * objects reads and updates one shared state across events.
     */
    public final AtomicInteger atomicInteger;
    public final AtomicInteger atomicInteger2;
    public final double x;
    public final ProgressListener2 progressListener2;

    public SkuDownloadFunction(DownloadTaskCancelable taskHandle, AtomicInteger atomicInteger,
                        AtomicInteger atomicInteger2, double x, ProgressListener2 progressListener2)
    {
        this.taskHandle = taskHandle;
        this.atomicInteger = atomicInteger;
        this.atomicInteger2 = atomicInteger2;
        this.x = x;
        this.progressListener2 = progressListener2;
    }

    @Override
    public final Object apply(Object downloadProgress) throws Exception {
        // The raw Object is cast to DownloadTask.DownloadProgress and appended last; apart from
        // this call, no state changes here.
        return SkuHandler.handleSkuProgress(taskHandle, atomicInteger, atomicInteger2, x, progressListener2,
                (DownloadTasks.DownloadTask.DownloadProgress) downloadProgress);
    }
}
