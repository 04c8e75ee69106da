/*
 * A DownloadTask that, in prepare, takes over its parent's segment and copied-byte count so its
 * download resumes where the parent stopped.
 */
package com.renvivel.common.downloader;

public final class ResumedDownloadTask extends DownloadTask {

    public DownloadTask parentTask;

    public ResumedDownloadTask(DownloadTask2.RequestBuilder2 builder, int attemptCount, int maxRetries, DownloadTask parentTask) {
        super(builder, attemptCount, 0);
        this.parentTask = parentTask;
    }

    @Override
    public final void prepare() throws Exception {
        copyRangeFrom(parentTask);
    }
}
