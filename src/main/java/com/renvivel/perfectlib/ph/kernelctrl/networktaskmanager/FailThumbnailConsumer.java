package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;

import callback.ThrowingConsumer;
import future.ResultFuture;

/**
 * Routes a thumbnail error to failThumbnail for the captured makeup future.
 */
public final class FailThumbnailConsumer implements ThrowingConsumer
{
    public final ResultFuture makeupFuture;

    public FailThumbnailConsumer(ResultFuture makeupFuture)
    {
        this.makeupFuture = makeupFuture;
    }

    public static ThrowingConsumer create(ResultFuture makeupFuture)
    {
        return new FailThumbnailConsumer(makeupFuture);
    }

    @Override
    public final void accept(Object throwable) throws Exception
    {
        // The consumed value must be a Throwable.
        MakeupDownloadTask.failThumbnail(makeupFuture, (Throwable)throwable);
    }
}
