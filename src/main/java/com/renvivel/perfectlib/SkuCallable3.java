/*
 * Callable wrapping one DownloadTaskCancelable. call returns SkuHandler.runDownloadTask for it,
 * and any exception from that method passes out through call, which declares throws Exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final
class SkuCallable3 implements Callable {
    public final DownloadTaskCancelable context;

    public SkuCallable3(final DownloadTaskCancelable context) {
        this.context = context;
    }

    public static Callable create(final DownloadTaskCancelable downloadTaskCancelable) {
        return new SkuCallable3(downloadTaskCancelable);
    }

    @Override
    public final Object call() throws Exception {
        return SkuHandler.runDownloadTask(this.context);
    }
}
