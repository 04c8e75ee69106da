/*
 * Logs when a download started by start() ends, with the elapsed time in milliseconds, or logs its
 * failure as a warning with the throwable.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import app.prefs.Logger2;

import java.util.concurrent.TimeUnit;

import static com.renvivel.common.downloader.MultiPartTaskManager.TAG;
import static com.renvivel.common.downloader.MultiPartTaskManager.getDownloadUri;
import static com.renvivel.common.downloader.MultiPartTaskManager.getTaskId;

public final class StartTimingListener implements FutureCallback<Object> {
    public long startNanos;
    public MultiPartTaskManager manager;

    public StartTimingListener(MultiPartTaskManager manager, long startNanos) {
        super();
        this.manager = manager;
        this.startNanos = startNanos;
    }

    @Override
    public void onSuccess(Object result) {
        // nanoTime is monotonic, so wall-clock changes do not affect this; the conversion
        // truncates, for example 1,999,999 ns becomes 1 ms.
        long elapsedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        Logger2.info(TAG, "[start#" + getTaskId(manager) + "] end"
                + " elapsedMs=" + elapsedMs
                + ", downloadUri=" + getDownloadUri(manager));
    }

    @Override
    public void onFailure(Throwable t) {
        // Cancellation of the client future also arrives here and is logged as a failure.
        Logger2.warn(TAG, "[start#" + getTaskId(manager) + "] failed downloadUri=" + getDownloadUri(manager), t);
    }
}
