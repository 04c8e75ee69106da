/*
 * An AsyncFunction step in a future chain. It ignores the value of the previous step and starts
 * the captured callable through MakeupDownloadTask.callAsync. The returned future then becomes the
 * next step's input.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Callable;

/**
 * Starts the captured callable's downloads once the previous step is done; its input is not used.
 */
public final class CallableAsyncFunction implements AsyncFunction {
    public final Callable callable;

    public CallableAsyncFunction(final Callable callable) {
        this.callable = callable;
    }

    /**
     * Typed as AsyncFunction so it can be passed directly as an asynchronous transform step.
     */
    public static AsyncFunction create(final Callable callable) {
        return new CallableAsyncFunction(callable);
    }

    /**
     * The argument is ignored, so this step only orders the work after the previous one; it passes
     * none of that step's data on.
     */
    @Override
    public ListenableFuture apply(final Object arg) throws Exception {
        return MakeupDownloadTasks.MakeupDownloadTask.callAsync(callable);
    }
}
