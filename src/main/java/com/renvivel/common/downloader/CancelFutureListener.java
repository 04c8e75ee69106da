/*
 * Passes cancellation of the client future from the unknown-size path on to the inner combined
 * future; success and ordinary download failures are ignored.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFutureTask;

public final class CancelFutureListener implements FutureCallback<Object> {
    public ListenableFuture inner;
    public ListenableFutureTask outer;
    public MultiPartTaskManager manager;

    public CancelFutureListener(MultiPartTaskManager manager, ListenableFutureTask outer, ListenableFuture inner) {
        this.manager = manager;
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
        // onFailure also fires on cancellation, so isCancelled tells a client cancel apart from a
        // download error; the current thread's interrupt flag decides whether the inner cancel
        // interrupts.
        if (outer.isCancelled()) {
            boolean enableIntr = Thread.currentThread().isInterrupted();
            inner.cancel(enableIntr);
        }
    }
}
