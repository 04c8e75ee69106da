/*
 * AsyncFunction that forwards a MakeupItem and the captured task to
 * MakeupDownloadTask.verifyFunSticker, letting that step be chained onto a future.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;

public final class GetMakeupFutureFunction implements AsyncFunction
{
    public final MakeupDownloadTask task;

    public GetMakeupFutureFunction(MakeupDownloadTask task)
    {
        this.task = task;
    }

    public static AsyncFunction create(MakeupDownloadTask task)
    {
        return new GetMakeupFutureFunction(task);
    }

    @Override
    public final ListenableFuture apply(Object ymkMakeup)
    {
        // Casting to MakeupItem means any other upstream type fails here with ClassCastException.
        return MakeupDownloadTask.verifyFunSticker(task, (MakeupItem)ymkMakeup);
    }
}
