package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import callback.Action;
import future.ResultFuture;

/**
 * Ignores any input and completes the captured future through MakeupDownloadTask.completeNull.
 */
public final class TaskRunAction implements Action {
    public final ResultFuture future;

    public TaskRunAction(final ResultFuture future) {
        this.future = future;
    }

    public static Action create(final ResultFuture future) {
        return new TaskRunAction(future);
    }

    @Override
    public void run() throws Exception {
        // The future passed at construction is the one completed, so each pipeline needs its own
        // instance.
        MakeupDownloadTasks.MakeupDownloadTask.completeNull(future);
    }
}
