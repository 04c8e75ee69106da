/*
 * RxJava Action that, when run, passes the captured DownloadTasks.DownloadTask to
 * SkuHandler.finishDownloadTask.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuAction implements Action {
    /**
     * Despite its name, this holds the download task itself, which is passed to finishDownloadTask
     * each time run is called.
     */
    public final DownloadTasks.DownloadTask callback;

    public SkuAction(final DownloadTasks.DownloadTask downloadTask) {
        this.callback = downloadTask;
    }

    public static Action create(final DownloadTasks.DownloadTask downloadTask) {
        return new SkuAction(downloadTask);
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.finishDownloadTask(this.callback);
    }
}
