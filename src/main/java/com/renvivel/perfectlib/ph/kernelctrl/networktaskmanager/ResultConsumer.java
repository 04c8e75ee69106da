/*
 * When run, passes the future captured at creation to MakeupDownloadTask.onIdSystemJsonDownloaded;
 * as an Action it receives no emitted value, only the signal to run.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

public final class ResultConsumer implements com.renvivel.thirdparty.io.reactivex.functions.Action {

    public static com.renvivel.thirdparty.io.reactivex.functions.Action create(com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture callback) {
        return new ResultConsumer(callback);
    }

    public final com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture callback;

    public ResultConsumer(com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture callback) {
        this.callback = callback;
    }

    @Override
    public void run() throws Exception {
        MakeupDownloadTasks.MakeupDownloadTask.onIdSystemJsonDownloaded(callback);
    }

}
