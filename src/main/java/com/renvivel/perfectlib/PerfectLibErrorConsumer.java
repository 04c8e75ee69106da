/*
 * Error consumer that passes the emitted Throwable and the SettableFuture captured at creation to
 * PerfectLib.onInitFailed. The consumer holds no state besides that future.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PerfectLibErrorConsumer implements Consumer
{
    public final SettableFuture owner;
    public PerfectLibErrorConsumer(SettableFuture owner)
    {
        this.owner = owner;
    }

    public static Consumer create(SettableFuture owner)
    {
        return new PerfectLibErrorConsumer(owner);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        PerfectLib.onInitFailed(owner, (Throwable)arg);
    }
}
