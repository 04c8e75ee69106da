/*
 * Guava callback that ties a network task to a listenable future: success is ignored, and on
 * failure the task is cancelled only if the future itself was cancelled.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTask2;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;

public final class CancelOnFailureCallback implements FutureCallback {
    public ListenableFuture future;
    public NetworkTask2 handle;

    public CancelOnFailureCallback(ListenableFuture listenableFuture, NetworkTask2 downloadHandle) {
        this.future = listenableFuture;
        this.handle = downloadHandle;
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onFailure(Throwable th) {
        // Guava reports a cancelled future through onFailure, so this check tells a cancel apart
        // from an ordinary error; an ordinary error leaves the task alone.
        if (this.future.isCancelled()) {
            this.handle.cancel();
        }
    }
}
