/*
 * AsyncFunction that starts MakeupDownloadTask.obtainZip with the captured task and preload flag
 * once the preceding future completes.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;

public final class StartZipDownloadFunction implements AsyncFunction
{
    public final MakeupDownloadTask task;
    /**
     * Captured at creation and passed to obtainZip unchanged.
     */
    public final boolean preload;

    public StartZipDownloadFunction(MakeupDownloadTask task, boolean preload)
    {
        this.task = task;
        this.preload = preload;
    }

    public static AsyncFunction create(MakeupDownloadTask task, boolean preload)
    {
        return new StartZipDownloadFunction(task, preload);
    }

    @Override
    public final ListenableFuture apply(Object thumbnailFuture) throws Exception
    {
        // The incoming value is ignored, so this step only waits for the previous future before
        // fetching the zip.
        return MakeupDownloadTask.obtainZip(task, preload);
    }
}
