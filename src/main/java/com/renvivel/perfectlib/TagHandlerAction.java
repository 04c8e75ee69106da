package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxAction;

/**
 * Resets the handler's clear-all state when the stream completes.
 */
public final class TagHandlerAction implements RxAction {
    public final TagHandler handler;

    public TagHandlerAction(TagHandler tagHandler) {
        this.handler = tagHandler;
    }

    public static RxAction create(TagHandler tagHandler) {
        return new TagHandlerAction(tagHandler);
    }

    @Override
    public final void run() throws Exception {
        TagHandler.resetClearAllState(this.handler);
    }
}
