/*
 * Action that, when run, reports success through SkuHandler.notifySyncServerSucceeded with the
 * SyncServerCallback fixed at construction. It takes no input, which fits a completion hook.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SyncServerAction implements Action {
    public final SkuHandler.SyncServerCallback callback;

    public SyncServerAction(SkuHandler.SyncServerCallback syncServerCallback) {
        this.callback = syncServerCallback;
    }

    public static Action create(SkuHandler.SyncServerCallback syncServerCallback) {
        return new SyncServerAction(syncServerCallback);
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.notifySyncServerSucceeded(this.callback);
    }
}
