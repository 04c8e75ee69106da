/*
 * An Rx Action that, when run, calls SkuHandler.notifySyncSkuListSucceeded with the captured
 * SyncServerCallback, so it can be used as a completion hook.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SyncServerRunnable2 implements Action {
    public final SkuHandler.SyncServerCallback callback;

    public SyncServerRunnable2(SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Action create(SkuHandler.SyncServerCallback callback) {
        return new SyncServerRunnable2(callback);
    }

    @Override public void run() throws Exception {
        SkuHandler.notifySyncSkuListSucceeded(callback);
    }
}
