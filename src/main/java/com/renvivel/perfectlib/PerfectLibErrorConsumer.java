package com.renvivel.perfectlib;

/**
 * Error handler for initialization; hands the Throwable and the pending future to the library's
 * failure path.
 */
public final class PerfectLibErrorConsumer implements RxSupport.RxConsumer
{
    public final PendingTasks.SettableFuture owner;
    public PerfectLibErrorConsumer(PendingTasks.SettableFuture owner)
    {
        this.owner = owner;
    }

    public static RxSupport.RxConsumer create(PendingTasks.SettableFuture owner)
    {
        return new PerfectLibErrorConsumer(owner);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        PerfectLib.onInitFailed(owner, (Throwable)arg);
    }
}
