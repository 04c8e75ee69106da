/*
 * Adapts an RxJava error callback to a Guava SettableFuture by passing the captured future and the
 * received error together to onIdSystemZipFailed.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

/**
 * Error callback that hands the failure to MakeupDownloadTask.onIdSystemZipFailed for the captured
 * future.
 */
public final class ErrorConsumer3 implements Consumer {
    public final SettableFuture future;

    public ErrorConsumer3(final SettableFuture future) {
        this.future = future;
    }

    public static Consumer create(final SettableFuture future) {
        return new ErrorConsumer3(future);
    }

    @Override
    public void accept(final Object value) throws Exception {
        // A value that is not a Throwable makes the cast throw ClassCastException before
        // onIdSystemZipFailed is reached.
        MakeupDownloadTasks.MakeupDownloadTask.onIdSystemZipFailed(future, (Throwable) value);
    }
}
