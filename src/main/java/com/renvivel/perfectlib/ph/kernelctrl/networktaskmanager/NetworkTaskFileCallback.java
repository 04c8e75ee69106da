package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import java.io.File;

import callback.TaskCallback;

/**
 * Callback for a File download task; on execute it marks the helper's progress tracker complete
 * and ignores the file value itself.
 */
public final class NetworkTaskFileCallback extends TaskCallback<File> {
    public DownloadTaskManager.DownloadTaskHelper taskManager;

    public NetworkTaskFileCallback(DownloadTaskManager.DownloadTaskHelper taskManager) {
        this.taskManager = taskManager;
    }

    @Override
    public final void execute() {
        DownloadTaskManager.DownloadTaskHelper.getProgressTracker(this.taskManager).complete();
    }
}
