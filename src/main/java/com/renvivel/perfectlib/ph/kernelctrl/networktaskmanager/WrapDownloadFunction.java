/*
 * Guava Function that passes a file and the captured task to MakeupDownloadTask.moveZipToFolder,
 * returning whatever that call returns.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class WrapDownloadFunction implements Function
{
    public final MakeupDownloadTask task;

    public WrapDownloadFunction(MakeupDownloadTask task)
    {
        this.task = task;
    }

    public static Function create(MakeupDownloadTask task)
    {
        return new WrapDownloadFunction(task);
    }

    @Override
    public final Object apply(Object firstFileAndTempDir)
    {
        // The value is cast to File, whatever the parameter name suggests, so another type fails
        // with ClassCastException.
        return MakeupDownloadTask.moveZipToFolder(task, (java.io.File)firstFileAndTempDir);
    }
}
