/*
 * Callable through which syncServer builds its server fetch lazily inside Single.defer. Each call
 * runs JewelryLookHandler.fetchLooksFromServer with the captured handler and task, so the
 * cancellation check and network request happen at subscription time, not at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class JewelryLookTaskCallable implements Callable
{
    public final JewelryLookHandler handler;
    public final DownloadTaskCancelable task;
    public JewelryLookTaskCallable(JewelryLookHandler handler, DownloadTaskCancelable task)
    {
        this.handler = handler;
        this.task = task;
    }

    public static Callable create(JewelryLookHandler handler, DownloadTaskCancelable task)
    {
        return new JewelryLookTaskCallable(handler, task);
    }

    @Override
    public final Object call() throws Exception
    {
        return JewelryLookHandler.fetchLooksFromServer(handler, task);
    }
}
