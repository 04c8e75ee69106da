/*
 * Action that passes its SettableFuture to PerfectLib.onReleased2 when run, letting that step plug
 * into a reactive chain as a plain Action.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ReleaseAction implements Action
{
    public final SettableFuture future;

    public ReleaseAction(SettableFuture f)
    {
        future = f;
    }

    public static Action create(SettableFuture future)
    {
        return new ReleaseAction(future);
    }

    @Override
    public void run() throws Exception
    {
        PerfectLib.onReleased2(future);
    }
}
