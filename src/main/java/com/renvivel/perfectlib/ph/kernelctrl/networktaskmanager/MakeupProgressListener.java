/*
 * Forwards each progress value it receives to the captured task's notifyProgress.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;

public final class MakeupProgressListener implements ProgressListener2
{
    public final MakeupDownloadTask task;

    public MakeupProgressListener(MakeupDownloadTask task)
    {
        this.task = task;
    }

    public static ProgressListener2 create(MakeupDownloadTask task)
    {
        return new MakeupProgressListener(task);
    }

    @Override
    public final void onProgress(double progress)
    {
        // The value is passed on unchanged; no range is checked or clamped.
        task.notifyProgress(progress);
    }

}
