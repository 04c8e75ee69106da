package com.renvivel.perfectlib;

/**
 * Detaches the sync callback on completion so the state stops receiving callbacks.
 */
public final class TagRunAction implements RxFunctions.RxAction {
    public final TagHandler.SyncServerState syncServerState;

    public TagRunAction(TagHandler.SyncServerState syncServerState) {
        this.syncServerState = syncServerState;
    }

    public static RxFunctions.RxAction create(TagHandler.SyncServerState syncServerState) {
        return new TagRunAction(syncServerState);
    }

    @Override
    public final void run() throws Exception {
        TagHandler.removeSyncServerCallback(this.syncServerState);
    }
}
