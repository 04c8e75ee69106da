/*
 * Error consumer for a server sync that passes the emitted Throwable and the captured
 * LookHandler.SyncServerCallback to NailLookHandler.onSyncServerError; this class only casts and
 * forwards.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SyncServerErrorConsumer2 implements Consumer
{
    public final LookHandler.SyncServerCallback callback;
    public SyncServerErrorConsumer2(LookHandler.SyncServerCallback callback)
    {
        this.callback = callback;
    }

    public static Consumer create(LookHandler.SyncServerCallback callback)
    {
        return new SyncServerErrorConsumer2(callback);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        NailLookHandler.onSyncServerError(callback, (Throwable)arg);
    }
}
