/*
 * Deletes the files of a makeup download once its future completes: always on failure, and on
 * success only when the task is a preload. Two deletions run, one for the file returned by the
 * task's downloader future and one for the file given at construction.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import app.prefs.FileUtils;
import app.prefs.Logger2;

import java.io.File;

public final class CleanupCallback implements FutureCallback
{
    public File file;
    public MakeupDownloadTask task;

    public CleanupCallback(MakeupDownloadTask task, File file)
    {
        this.task = task;
        this.file = file;
    }

    /**
     * Each deletion has its own try, so a failure on the first file still lets the second be
     * deleted.
     */
    public final void cleanup()
    {
        if (MakeupDownloadTask.downloaderOf(task) != null)
        {
            try
            {
                // Future.get blocks until the download finishes; if the download failed, get
                // throws and the failure is only logged.
                FileUtils.delete((File)MakeupDownloadTask.downloaderOf(task).getFuture().get());
            }
            catch (Throwable e)
            {
                Logger2.warn("DownloadMakeupHandle", "delete zip file failed", e);
            }
        }

        // A null file skips the second deletion.
        if (file != null)
        {
            try
            {
                FileUtils.delete(file);
            }
            catch (Throwable e)
            {
                Logger2.warn("DownloadMakeupHandle", "delete zip file failed", e);
            }
        }
    }

    @Override
    public final void onSuccess(Object result)
    {
        // A successful non-preload download keeps its files.
        if (task.preload)
        {
            cleanup();
        }
    }

    @Override
    public final void onFailure(Throwable t)
    {
        cleanup();
    }
}
