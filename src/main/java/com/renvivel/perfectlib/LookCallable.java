/*
 * Callable that delegates to ApplyHelper.runOnGlThenAwait, passing the captured ApplyHelper, a
 * Runnable and a ListenableFuture, and returns that method's result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class LookCallable implements Callable {
    public final ApplyHelper handler;
    public final Runnable onDone;
    /**
     * The same future is handed over on every call; this class never completes or cancels it
     * itself.
     */
    public final ListenableFuture pending;

    public LookCallable(ApplyHelper handler, Runnable onDone, ListenableFuture pending) {
        this.handler = handler;
        this.onDone = onDone;
        this.pending = pending;
    }

    public static Callable create(ApplyHelper handler, Runnable onDone, ListenableFuture pending) {
        return new LookCallable(handler, onDone, pending);
    }

    @Override
    public final Object call() throws Exception {
        return ApplyHelper.runOnGlThenAwait(handler, onDone, pending);
    }
}
