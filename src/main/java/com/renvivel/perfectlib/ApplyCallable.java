/*
 * Defers MakeupCamInternal.runApplyTask behind a Callable by capturing the instance, a Runnable
 * and a ListenableFuture at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class ApplyCallable implements Callable {
    /**
     * Whatever runApplyTask returns or throws becomes this call's result or exception, so an
     * ExecutorService running this task reports it through the future that submit returns.
     */
    public final Object call() throws Exception {
        return MakeupCamInternal.runApplyTask(applier, runnable, future);
    }

    public static Callable create(MakeupCamInternal makeupCamInternal, Runnable runnable, ListenableFuture listenableFuture) {
        return new ApplyCallable(makeupCamInternal, runnable, listenableFuture);
    }

    public ApplyCallable(MakeupCamInternal makeupCamInternal, Runnable runnable, ListenableFuture listenableFuture) {
        applier = makeupCamInternal;
        this.runnable = runnable;
        future = listenableFuture;
    }

    public final MakeupCamInternal applier;
    public final Runnable runnable;
    public final ListenableFuture future;
}
