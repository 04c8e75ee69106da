/*
 * Completes a result future from the outcome of a watched download future. On success, the future
 * is set to a Result built from the operation's key and file. On failure, the error is passed on,
 * wrapped with a cancellation message when the watched future was cancelled.
 */
package com.renvivel.common.network;

import com.renvivel.perfectlib.internal.LightweightException;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

/**
 * Request callback that completes the download result future
 */
public final class RequestCallback implements FutureCallback<Object>
{
    public NetworkOperation builder;
    public SettableFuture<Pair2.KeyFilePair> callback;
    public ListenableFuture future;

    public RequestCallback(NetworkOperation builder, SettableFuture<Pair2.KeyFilePair> callback, ListenableFuture future)
    {
        this.builder = builder;
        this.callback = callback;
        this.future = future;
    }

    @Override
    public void onFailure(Throwable tr)
    {
        // A cancelled download gets its own message, with the original cause kept so it can still
        // be inspected.
        if (future.isCancelled())
        {
            callback.setException(new LightweightException("Download task had been canceled.", tr));
        } else
        {
            callback.setException(tr);
        }
    }

    @Override
    public void onSuccess(Object object)
    {
        // The value passed in is ignored; the result comes only from the operation's key and file.
        callback.set(new NetworkOperation.Result(builder.getKey(), builder.getFile()));
    }
}
