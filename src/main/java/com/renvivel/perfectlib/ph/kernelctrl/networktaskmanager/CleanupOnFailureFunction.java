/*
 * A failure step of the download chain. It hands the captured task and the Throwable it receives
 * to MakeupDownloadTask.cleanupOnFailure and returns whatever that returns.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.com.google.common.base.Function;

/**
 * Deletes the task's files after a failure and rethrows it.
 */
public final class CleanupOnFailureFunction implements Function {
    public final MakeupDownloadTasks.MakeupDownloadTask task;

    public CleanupOnFailureFunction(final MakeupDownloadTasks.MakeupDownloadTask task) {
        this.task = task;
    }

    public static Function create(final MakeupDownloadTasks.MakeupDownloadTask task) {
        return new CleanupOnFailureFunction(task);
    }

    /**
     * The argument is cast to Throwable, so this belongs only on a failure path. Any other input
     * throws ClassCastException.
     */
    @Override
    public Object apply(final Object arg) {
        return MakeupDownloadTasks.MakeupDownloadTask.cleanupOnFailure(task, (Throwable) arg);
    }
}
