/*
 * Turns a future's outcome into signals on a Flowable processor. On success it emits a final 1.0
 * progress entry for the operation's key and file, then completes. On failure it errors the
 * processor.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.processors.FlowableProcessor;

public final class DownloadFutureCallback implements FutureCallback<Object> {
    public FlowableProcessor emitter;
    public NetworkOperation operation;
    public ListenableFuture future;

    public DownloadFutureCallback(final FlowableProcessor emitter, final NetworkOperation operation, ListenableFuture future) {
        this.emitter = emitter;
        this.operation = operation;
        this.future = future;
    }

    @Override
    public final void onSuccess(Object result) {
        emitter.onNext(new NetworkOperation.ProgressInfo(operation.getKey(), 1.0d, operation.getFile()));
        // Completion follows the 1.0 entry, so subscribers see full progress before the stream
        // ends.
        emitter.onComplete();
    }

    @Override
    public final void onFailure(Throwable t) {
        // A cancelled future wraps the cause in a LightweightException with a cancellation
        // message; any other failure passes through unchanged.
        if (future.isCancelled()) {
            emitter.onError(new LightweightException("Download task had been canceled.", t));
        } else {
            emitter.onError(t);
        }
    }
}
