/*
 * Downloads a file whose size is unknown as one task created with a run count of 2; prepare() logs
 * and completes the manager's part-start signal, which has an effect only the first time.
 */
package com.renvivel.common.downloader;

import app.prefs.Logger2;

import static com.renvivel.common.downloader.MultiPartTaskManager.TAG;
import static com.renvivel.common.downloader.MultiPartTaskManager.getTaskId;
import static com.renvivel.common.downloader.MultiPartTaskManager.notifyTasksAdded;

public final class UnknownSizePartTask extends DownloadTask {
    public MultiPartTaskManager manager;

    public UnknownSizePartTask(MultiPartTaskManager manager, DownloadTask2.RequestBuilder2 requestBuilder2, int runCount) {
        super(requestBuilder2, runCount);
        this.manager = manager;
    }

    @Override
    public void prepare() throws Exception {
        Logger2.info(TAG, "[addDownloadTasksWithoutKnownSize#" + getTaskId(manager) + "] notifyPartStart::addDownloadTasksWithoutKnownSize() #1");
        notifyTasksAdded(manager);
    }
}
