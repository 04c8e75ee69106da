/*
 * Handles the result of one round of part downloads, where a null entry in the list marks a part
 * that failed. It either completes the shared completer with the first file, fails it, or replaces
 * each failed part with a new task and submits a new AttemptDownloadCallable for only those parts.
 * To swap tasks it uses the manager's static helpers, which edit the manager's task and
 * error-logging lists under the thread pool's lock. The whole download fails once any failed
 * part's attempt count reaches 3.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import app.prefs.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.renvivel.common.downloader.MultiPartTaskManager.TAG;
import static com.renvivel.common.downloader.MultiPartTaskManager.decreaseThreadPoolSizeIfNecessary;
import static com.renvivel.common.downloader.MultiPartTaskManager.enqueueTask;
import static com.renvivel.common.downloader.MultiPartTaskManager.executor;
import static com.renvivel.common.downloader.MultiPartTaskManager.getRequest;
import static com.renvivel.common.downloader.MultiPartTaskManager.getTaskId;
import static com.renvivel.common.downloader.MultiPartTaskManager.registerErrorLogging;
import static com.renvivel.common.downloader.MultiPartTaskManager.removeFromGlobalErrorLoggingList;
import static com.renvivel.common.downloader.MultiPartTaskManager.removeFromGlobalTaskList;

public final class AttemptResultListener implements FutureCallback<List<File>> {
    /**
     * The round whose result this listener handles; its tasks list is indexed in the same order as
     * the result list, and its completer is shared by every round of one download.
     */
    public MultiPartTaskManager.AttemptDownloadCallable attempt;

    public AttemptResultListener(MultiPartTaskManager.AttemptDownloadCallable attempt) {
        this.attempt = attempt;
    }

    @Override
    public void onSuccess(List<File> result) {
        // Stops early if the client already cancelled, so a cancelled download never schedules
        // another round.
        if (attempt.completer.isCancelled()) return;
        if (result == null) {
            attempt.completer.setException(new NullPointerException("result is null"));
            return;
        }

        Logger2.info(TAG, "[AttemptDownloadCallable#" + getTaskId(attempt.outer) + "] Result list size:" + result.size());

        boolean reattemptAgain = false;
        List<DownloadTask2> retryTasks = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            // Futures.successfulAsList puts null in place of a part that failed or was cancelled,
            // and it keeps input order, so index i points at the matching entry in attempt.tasks.
            if (result.get(i) == null) {
                reattemptAgain = true;

                final DownloadTask2 task = attempt.tasks.get(i);
                int runCount = task.getAttemptCount();
                // Example: a failed task with an attempt count of 3 fails the whole download with
                // "exceed max retry", even if other parts succeeded; with a count of 1 or 2 it is
                // replaced and retried.
                final boolean exceedMax = runCount >= 3;

                if (exceedMax) {
                    Logger2.info(TAG, "[AttemptDownloadCallable#" + getTaskId(attempt.outer) + "] Exceed max retry!");
                    attempt.completer.setException(new RuntimeException("exceed max retry"));
                    return;
                }

                // replace the failed task with a new one
                removeFromGlobalTaskList(attempt.outer, task);
                removeFromGlobalErrorLoggingList(attempt.outer, task);
                // The new task is built from the failed one with the manager's current request,
                // then added to both manager lists so that the final report covers it instead of
                // the removed task.
                DownloadTask newTask = DownloadTask.createFrom(task, getRequest(attempt.outer));
                retryTasks.add(newTask);
                enqueueTask(attempt.outer, newTask);
                registerErrorLogging(attempt.outer, newTask);
            }
        }

        // Checked again because the client may cancel while the loop above runs.
        if (!attempt.completer.isCancelled()) {
            if (reattemptAgain) {
                // May halve the manager's pool size before the retry round; this only happens when
                // TimeoutConfig reports the maximum timeout.
                decreaseThreadPoolSizeIfNecessary(attempt.outer);

                Logger2.info(TAG, "[AttemptDownloadCallable#" + getTaskId(attempt.outer) + "] Submit retryTasks:" + retryTasks);
                // Passes false, so the retry round does not ask the thread pool to prioritize the
                // owner again.
                executor.submit(attempt.outer.new AttemptDownloadCallable(retryTasks, attempt.completer, false));
            } else {
                Logger2.info(TAG, "[AttemptDownloadCallable#" + getTaskId(attempt.outer) + "] All part success:" + result.get(0));
                // Every entry is non-null on this branch, and the first part's file stands for the
                // whole download.
                attempt.completer.set(result.get(0));
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Logger2.warn(TAG, "[AttemptDownloadCallable#" + getTaskId(attempt.outer) + "] onFailure", t);
        // A failure of the combined future itself skips retry and fails the download directly.
        attempt.completer.setException(t);
    }
}
