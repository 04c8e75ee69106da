/*
 * Wraps MakeupDownloadTask.copyToTemp as an AsyncFunction so the step can be chained onto a future
 * of the zip file, forwarding the task and FluentFuture captured at creation.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FluentFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;

import java.io.File;

/**
 * Asynchronous step that copies the downloaded zip to a temporary location, using the
 * FluentFuture captured at creation.
 */
public final class CopyToTempFunction implements AsyncFunction
{
    public final MakeupDownloadTask task;
    /**
     * Passed through to copyToTemp along with the zip; this class never reads or completes it.
     */
    public final FluentFuture result;

    public CopyToTempFunction(MakeupDownloadTask task, FluentFuture result)
    {
        this.task = task;
        this.result = result;
    }

    public static AsyncFunction create(MakeupDownloadTask task, FluentFuture result)
    {
        return new CopyToTempFunction(task, result);
    }

    @Override
    public final ListenableFuture apply(Object zip) throws Exception
    {
        // The chained value is cast to File; a value of any other type fails with
        // ClassCastException.
        return MakeupDownloadTask.copyToTemp(task, result, (File)zip);
    }
}
