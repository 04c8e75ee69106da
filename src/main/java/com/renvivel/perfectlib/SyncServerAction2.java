/*
 * Completion action: run calls SkuHandler.notifySyncSkuListByEffectSuccess with the callback bound
 * at construction. An Action receives no value, so it suits completion hooks where nothing is
 * emitted.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SyncServerAction2 implements Action
{
    public final SkuHandler.SyncServerCallback callback;

    public SyncServerAction2(SkuHandler.SyncServerCallback callback)
    {
        this.callback = callback;
    }

    public static Action create(SkuHandler.SyncServerCallback callback)
    {
        return new SyncServerAction2(callback);
    }

    @Override
    public void run() throws Exception
    {
        SkuHandler.notifySyncSkuListByEffectSuccess(this.callback);
    }
}
