/*
 * Guava Function that sends a file and the captured task to MakeupDownloadTask.moveZipToFolder,
 * the same call WrapDownloadFunction makes.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class WrapFutureFunction implements Function
{
    public final MakeupDownloadTask task;

    public WrapFutureFunction(MakeupDownloadTask task)
    {
        this.task = task;
    }

    public static Function create(MakeupDownloadTask task)
    {
        return new WrapFutureFunction(task);
    }

    @Override
    public final Object apply(Object thumbnail)
    {
        // The value is cast to File, so an upstream value of any other type fails with
        // ClassCastException.
        return MakeupDownloadTask.moveZipToFolder(task, (java.io.File)thumbnail);
    }
}
