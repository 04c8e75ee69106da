package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import callback.Consumer;
import future.ResultFuture;

/**
 * Error callback that hands the failure to MakeupDownloadTask.failIdSystemZip for the captured
 * future.
 */
public final class ErrorConsumer3 implements Consumer {
    public final ResultFuture future;

    public ErrorConsumer3(final ResultFuture future) {
        this.future = future;
    }

    public static Consumer create(final ResultFuture future) {
        return new ErrorConsumer3(future);
    }

    @Override
    public void accept(final Object value) throws Exception {
        // The value must be a Throwable; any other type fails with ClassCastException.
        MakeupDownloadTasks.MakeupDownloadTask.failIdSystemZip(future, (Throwable) value);
    }
}
