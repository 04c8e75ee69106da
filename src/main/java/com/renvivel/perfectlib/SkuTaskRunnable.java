/*
 * Action that, when run, passes the captured SkuDataForProtocol.DownloadTask to
 * SkuHandler.onDownloadTaskFinished; it stores nothing else and does no work at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuTaskRunnable implements Action {

    public final SkuDataForProtocol.DownloadTask task;

    public SkuTaskRunnable(SkuDataForProtocol.DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    public static Action create(SkuDataForProtocol.DownloadTask downloadTask) {
        return new SkuTaskRunnable(downloadTask);
    }

    @Override
    public void run() throws Exception {
        SkuHandler.onDownloadTaskFinished(this.task);
    }
}
