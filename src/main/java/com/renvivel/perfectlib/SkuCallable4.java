/*
 * Defers SkuHandler.countSkuResult until call runs, handing it a DownloadProgress, a
 * DownloadTaskCancelable, two AtomicIntegers, a double and a progress listener fixed at
 * construction. The AtomicIntegers are held by reference, so callables built with the same pair
 * share them, and any update countSkuResult makes through them is seen by every holder.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuCallable4 implements Callable {

    public final DownloadTasks.DownloadTask.DownloadProgress a;
    public final DownloadTaskCancelable b;
    public final AtomicInteger c;
    public final AtomicInteger d;
    /**
     * A primitive copy that stays fixed for this instance, unlike the shared counters.
     */
    public final double e;
    public final ProgressListener2 f;

    public SkuCallable4(DownloadTasks.DownloadTask.DownloadProgress downloadProgress, DownloadTaskCancelable downloadTaskCancelable, AtomicInteger atomicInteger, AtomicInteger atomicInteger2, double d, ProgressListener2 progressListener2) {
        this.a = downloadProgress;
        this.b = downloadTaskCancelable;
        this.c = atomicInteger;
        this.d = atomicInteger2;
        this.e = d;
        this.f = progressListener2;
    }

    public static Callable create(DownloadTasks.DownloadTask.DownloadProgress downloadProgress, DownloadTaskCancelable downloadTaskCancelable, AtomicInteger atomicInteger, AtomicInteger atomicInteger2, double d, ProgressListener2 progressListener2) {
        return new SkuCallable4(downloadProgress, downloadTaskCancelable, atomicInteger, atomicInteger2, d, progressListener2);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return SkuHandler.countSkuResult(this.a, this.b, this.c, this.d, this.e, this.f);
    }
}
