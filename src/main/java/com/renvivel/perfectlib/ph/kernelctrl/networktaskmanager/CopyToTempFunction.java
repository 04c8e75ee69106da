package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import download.DownloadResult;
import future.FutureFunction;

import java.io.File;

/**
 * Asynchronous step that copies the downloaded zip to a temporary location, using the
 * DownloadResult captured at creation.
 */
public final class CopyToTempFunction implements FutureFunction
{
    public final MakeupDownloadTask task;
    public final DownloadResult result;

    public CopyToTempFunction(MakeupDownloadTask task, DownloadResult result)
    {
        this.task = task;
        this.result = result;
    }

    public static FutureFunction create(MakeupDownloadTask task, DownloadResult result)
    {
        return new CopyToTempFunction(task, result);
    }

    @Override
    public final ListenableFuture apply(Object zip) throws Exception
    {
        // The chained value must be the zip File.
        return MakeupDownloadTask.copyToTemp(task, result, (File)zip);
    }
}
