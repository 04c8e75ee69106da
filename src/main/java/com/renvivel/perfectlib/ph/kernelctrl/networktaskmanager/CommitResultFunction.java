/*
 * A success step of the download chain. It hands the captured task and the TaskResult it receives
 * to MakeupDownloadTask.commitResult, whose return value becomes the step's output.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.com.google.common.base.Function;

/**
 * Commits the finished result of the task (database write) and hands on its zip file.
 */
public final class CommitResultFunction implements Function {
    public final MakeupDownloadTasks.MakeupDownloadTask task;

    public CommitResultFunction(final MakeupDownloadTasks.MakeupDownloadTask task) {
        this.task = task;
    }

    public static Function create(final MakeupDownloadTasks.MakeupDownloadTask task) {
        return new CommitResultFunction(task);
    }

    /**
     * Casts its input to TaskResult, so the previous step must produce one; anything else throws
     * ClassCastException.
     */
    @Override
    public Object apply(final Object arg) {
        return MakeupDownloadTasks.MakeupDownloadTask.commitResult(task, (MakeupDownloadTasks.MakeupDownloadTask.TaskResult) arg);
    }
}
