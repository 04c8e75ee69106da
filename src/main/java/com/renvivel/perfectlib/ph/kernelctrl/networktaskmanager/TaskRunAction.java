/*
 * Action is a completion callback with no value, so the captured SettableFuture is the only thing
 * passed on, to onIdSystemZipDownloaded, each time run is called.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Action;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

/**
 * Ignores any input and completes the captured future through MakeupDownloadTask.onIdSystemZipDownloaded.
 */
public final class TaskRunAction implements Action {
    public final SettableFuture future;

    public TaskRunAction(final SettableFuture future) {
        this.future = future;
    }

    public static Action create(final SettableFuture future) {
        return new TaskRunAction(future);
    }

    @Override
    public void run() throws Exception {
        MakeupDownloadTasks.MakeupDownloadTask.onIdSystemZipDownloaded(future);
    }
}
