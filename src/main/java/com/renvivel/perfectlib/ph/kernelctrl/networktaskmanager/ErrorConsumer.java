package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import functions.ValueConsumer;
import futures.ResultFuture;

/**
 * Bridges an error stream to the result future: whatever value is accepted is cast to Throwable
 * and used to fail the future.
 */
public final class ErrorConsumer implements ValueConsumer {
    public final ResultFuture future;

    public ErrorConsumer(ResultFuture settableFuture) {
        this.future = settableFuture;
    }

    public static ValueConsumer create(ResultFuture settableFuture) {
        return new ErrorConsumer(settableFuture);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // A non-Throwable argument fails here with ClassCastException before the future is
        // touched.
        DownloadTaskManager.DownloadTaskHelper.failBackground(this.future, (Throwable) obj);
    }
}
