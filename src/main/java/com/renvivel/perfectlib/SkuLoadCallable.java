/*
 * Callable that defers SkuHandler.loadSku for a captured cancelable session and download task. The
 * load runs on whichever thread invokes call, and the task is passed on as is, though its field is
 * named callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class SkuLoadCallable implements Callable {

    public final DownloadTaskCancelable session;
    public final SkuDataForProtocol.DownloadTask callback;

    public SkuLoadCallable(DownloadTaskCancelable session, SkuDataForProtocol.DownloadTask downloadTask) {
        this.session = session;
        this.callback = downloadTask;
    }

    public static Callable create(DownloadTaskCancelable session, SkuDataForProtocol.DownloadTask downloadTask) {
        return new SkuLoadCallable(session, downloadTask);
    }

    @Override
    public Object call() throws Exception {
        return SkuHandler.loadSku(this.session, this.callback);
    }
}
