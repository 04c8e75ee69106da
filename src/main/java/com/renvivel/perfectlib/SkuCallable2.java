/*
 * Callable that defers SkuHandler.runDownloadTask until call time, passing it the cancelable
 * wrapper and the download task captured at construction and returning the result.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class SkuCallable2 implements Callable {
    /**
     * The cancelable wrapper, passed as the first argument.
     */
    public final com.renvivel.perfectlib.internal.DownloadTaskCancelable source;
    public final DownloadTasks.DownloadTask callback;

    public SkuCallable2(final com.renvivel.perfectlib.internal.DownloadTaskCancelable cancelable, final DownloadTasks.DownloadTask callback) {
        this.source = cancelable;
        this.callback = callback;
    }

    public static Callable create(final com.renvivel.perfectlib.internal.DownloadTaskCancelable source, final DownloadTasks.DownloadTask callback) {
        return new SkuCallable2(source, callback);
    }

    @Override
    public final Object call() throws Exception {
        // Exceptions from runDownloadTask propagate through call, which declares Exception.
        return SkuHandler.runDownloadTask(this.source, this.callback);
    }
}
