/*
 * Action that, when run, passes the captured download task to SkuHandler.logSyncComponentSuccess;
 * the field is named callback but holds a SkuDataForProtocol.DownloadTask, and nothing else is
 * stored.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuCompleteRunnable implements Action {

    public final SkuDataForProtocol.DownloadTask callback;

    public SkuCompleteRunnable(SkuDataForProtocol.DownloadTask downloadTask) {
        this.callback = downloadTask;
    }

    public static Action create(SkuDataForProtocol.DownloadTask downloadTask) {
        return new SkuCompleteRunnable(downloadTask);
    }

    @Override
    public void run() throws Exception {
        SkuHandler.logSyncComponentSuccess(this.callback);
    }
}
