/*
 * Downloads the whole file as one task; its only preparation is logging and completing the
 * manager's part-start signal, which changes nothing after the first completion.
 */
package com.renvivel.common.downloader;

import app.prefs.Logger2;

import static com.renvivel.common.downloader.MultiPartTaskManager.TAG;
import static com.renvivel.common.downloader.MultiPartTaskManager.getTaskId;
import static com.renvivel.common.downloader.MultiPartTaskManager.notifyTasksAdded;

public final class SinglePartTask extends DownloadTask {
    public MultiPartTaskManager manager;

    public SinglePartTask(MultiPartTaskManager manager, DownloadTask2.RequestBuilder2 requestBuilder, int runCount) {
        super(requestBuilder, runCount);
        this.manager = manager;
    }

    @Override
    public void prepare() throws Exception {
        Logger2.info(TAG, "[addDownloadTasks#" + getTaskId(manager) + "] notifyPartStart::addDownloadTasks() #1");
        notifyTasksAdded(manager);
    }
}
