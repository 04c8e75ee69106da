/*
 * Completion action that, when run, reports success for the stored sync-server callback through
 * TagHandler.notifySyncServerSuccess; it takes no value, so it fits a completion slot.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SyncServerAction3 implements Action {
    public final TagHandler.SyncServerCallback callback;

    public SyncServerAction3(TagHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Action create(TagHandler.SyncServerCallback callback) {
        return new SyncServerAction3(callback);
    }

    @Override
    public void run() throws Exception {
        TagHandler.notifySyncServerSuccess(this.callback);
    }
}
