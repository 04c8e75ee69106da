package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxAction;

/**
 * Completion action that resets the handler's sync-server state through
 * TagHandler.resetSyncServerState.
 */
public final class TagAction implements RxAction {
    public final TagHandler handler;

    public TagAction(TagHandler tagHandler) {
        this.handler = tagHandler;
    }

    public static RxAction create(TagHandler tagHandler) {
        return new TagAction(tagHandler);
    }

    @Override
    public final void run() throws Exception {
        TagHandler.resetSyncServerState(this.handler);
    }
}
