/*
 * Callable that runs SkuHandler.downloadComponentSilently for one captured download task and
 * cancel handle when invoked.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class SkuCallable5 implements Callable {
    public final DownloadTaskCancelable cancelable;
    /**
     * Each callable holds a single task, so downloading several components takes several
     * instances.
     */
    public final SkuDataForProtocol.DownloadTask downloadTask;

    public SkuCallable5(DownloadTaskCancelable cancelable, SkuDataForProtocol.DownloadTask downloadTask) {
        this.cancelable = cancelable;
        this.downloadTask = downloadTask;
    }

    public static Callable create(DownloadTaskCancelable cancelable, SkuDataForProtocol.DownloadTask downloadTask) {
        return new SkuCallable5(cancelable, downloadTask);
    }

    @Override
    public final Object call() throws Exception {
        // The result and any exception pass through call() unchanged; nothing is caught or retried
        // here.
        return SkuHandler.downloadComponentSilently(this.cancelable, this.downloadTask);
    }
}
