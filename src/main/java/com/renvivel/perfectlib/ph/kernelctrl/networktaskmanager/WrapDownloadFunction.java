package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloader.MakeupDownloadTask;

import download.DownloadResult;
import function.Function3;

/**
 * Chain step that passes a DownloadResult to wrapDownload for the task.
 */
public final class WrapDownloadFunction implements Function3
{
    public final MakeupDownloadTask task;

    public WrapDownloadFunction(MakeupDownloadTask task)
    {
        this.task = task;
    }

    public static Function3 create(MakeupDownloadTask task)
    {
        return new WrapDownloadFunction(task);
    }

    @Override
    public final Object apply(Object firstFileAndTempDir)
    {
        // The upstream value must be a DownloadResult, or the cast throws.
        return MakeupDownloadTask.wrapDownload(task, (DownloadResult)firstFileAndTempDir);
    }
}
