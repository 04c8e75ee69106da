/*
 * Rx Consumer that passes each error it receives to MakeupDownloadTask.onThumbnailFailed along
 * with the makeup future captured at creation.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

/**
 * Routes a thumbnail error to onThumbnailFailed for the captured makeup future.
 */
public final class FailThumbnailConsumer implements Consumer
{
    /**
     * The makeup future is fixed at construction and shared by every error passed to accept.
     */
    public final SettableFuture makeupFuture;

    public FailThumbnailConsumer(SettableFuture makeupFuture)
    {
        this.makeupFuture = makeupFuture;
    }

    public static Consumer create(SettableFuture makeupFuture)
    {
        return new FailThumbnailConsumer(makeupFuture);
    }

    @Override
    public final void accept(Object throwable) throws Exception
    {
        // The value is cast to Throwable, so a non-Throwable fails with ClassCastException.
        MakeupDownloadTask.onThumbnailFailed(makeupFuture, (Throwable)throwable);
    }
}
