package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import callback.Consumer;
import future.ResultFuture;

/**
 * Failure callback that fails the captured future through failSku.
 */
public final class ThrowableConsumer implements Consumer {
    public final ResultFuture future;

    public ThrowableConsumer(final ResultFuture future) {
        this.future = future;
    }

    public static Consumer create(final ResultFuture future) {
        return new ThrowableConsumer(future);
    }

    @Override
    public void accept(final Object value) throws Exception {
        MakeupDownloadTasks.MakeupDownloadTask.failSku(future, (Throwable) value);
    }
}
