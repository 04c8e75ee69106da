/*
 * Logs the end or failure of one part task, tagged with the manager id, the part index and the
 * URI. addPartListener registers it with the direct executor, so it runs on whichever thread
 * completes the task.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import app.prefs.Logger2;

import static com.renvivel.common.downloader.MultiPartTaskManager.TAG;
import static com.renvivel.common.downloader.MultiPartTaskManager.getDownloadUri;
import static com.renvivel.common.downloader.MultiPartTaskManager.getTaskId;

public final class PartStartListener implements FutureCallback<Object> {
    public int partIndex;
    public MultiPartTaskManager manager;

    public PartStartListener(MultiPartTaskManager manager, int partIndex) {
        this.manager = manager;
        this.partIndex = partIndex;
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.info(TAG, "[part#" + getTaskId(manager) + "] part=" + partIndex + " end, downloadUri=" + getDownloadUri(manager));
    }

    @Override
    public void onFailure(Throwable t) {
        // Failures include cancellation; the throwable is logged with the warning.
        Logger2.warn(TAG, "[part#" + getTaskId(manager) + "] part=" + partIndex + " failed, downloadUri=" + getDownloadUri(manager), t);
    }
}
