/*
 * Action that calls TagHandler.removeSyncServerCallback with the captured SyncServerState, so the
 * removal happens only when something runs the action and not at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class TagRunAction implements Action {
    public final TagHandler.SyncServerState syncServerState;

    public TagRunAction(TagHandler.SyncServerState syncServerState) {
        this.syncServerState = syncServerState;
    }

    public static Action create(TagHandler.SyncServerState syncServerState) {
        return new TagRunAction(syncServerState);
    }

    @Override
    public final void run() throws Exception {
        TagHandler.removeSyncServerCallback(this.syncServerState);
    }
}
