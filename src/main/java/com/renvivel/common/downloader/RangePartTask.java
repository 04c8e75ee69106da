/*
 * A download task for one byte range of a split download. Before it runs, prepare() completes the
 * manager's part-start signal and then sets this task's range from its part index, the manager's
 * file size and the part count that addDownloadTasks computed.
 */
package com.renvivel.common.downloader;

import app.prefs.Logger2;

import static com.renvivel.common.downloader.MultiPartTaskManager.TAG;
import static com.renvivel.common.downloader.MultiPartTaskManager.getFileSize;
import static com.renvivel.common.downloader.MultiPartTaskManager.getTaskId;
import static com.renvivel.common.downloader.MultiPartTaskManager.notifyTasksAdded;

public final class RangePartTask extends DownloadTask {
    public MultiPartTaskManager manager;

    public int partIndex;
    public int partCount;

    public RangePartTask(MultiPartTaskManager manager, DownloadTask2.RequestBuilder2 requestBuilder, int runCount, int partIndex, int partCount) {
        super(requestBuilder, runCount);
        this.manager = manager;
        this.partIndex = partIndex;
        this.partCount = partCount;
    }

    @Override
    public void prepare() throws Exception {
        Logger2.info(TAG, "[addDownloadTasks#" + getTaskId(manager) + "] notifyPartStart::addDownloadTasks() #" + partIndex);
        // The signal is completed before the range is set, so waiters learn that a part has
        // started even if setByteRange throws.
        notifyTasksAdded(manager);
        // The inherited setByteRange receives index, total size and count, and chooses this part's
        // span from them.
        setByteRange(partIndex, getFileSize(manager), partCount);
    }
}
