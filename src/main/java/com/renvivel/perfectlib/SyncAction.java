/*
 * Completion Action for the sync-server-by-effect flow. An Action receives no item, so run only
 * calls SkuHandler.notifySyncServerByEffectSuccess with the callback captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SyncAction implements Action {
    public final SkuHandler.SyncServerCallback callback;

    public SyncAction(SkuHandler.SyncServerCallback syncServerCallback) {
        this.callback = syncServerCallback;
    }

    public static Action create(SkuHandler.SyncServerCallback syncServerCallback) {
        return new SyncAction(syncServerCallback);
    }

    @Override
    public void run() throws Exception {
        SkuHandler.notifySyncServerByEffectSuccess(this.callback);
    }
}
