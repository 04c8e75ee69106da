/*
 * Guava callback attached to one inner file's download; on either outcome it bumps the inner-file
 * count of the progress tracker that belongs to the captured MakeupDownloadTask.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import java.io.File;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;

public final class NetworkTaskFileCallback implements FutureCallback<File> {
    public MakeupDownloadTasks.MakeupDownloadTask taskManager;

    public NetworkTaskFileCallback(MakeupDownloadTasks.MakeupDownloadTask taskManager) {
        this.taskManager = taskManager;
    }

    // A finished inner file counts toward progress whether it succeeded or failed.
    @Override
    public final void onSuccess(File file) {
        execute();
    }

    @Override
    public final void onFailure(Throwable t) {
        execute();
    }

    /**
     * Shared by both outcomes; looks the tracker up through the static progressTrackerOf accessor
     * on each call.
     */
    public final void execute() {
        MakeupDownloadTasks.MakeupDownloadTask.progressTrackerOf(this.taskManager).incrementInnerFile();
    }
}
