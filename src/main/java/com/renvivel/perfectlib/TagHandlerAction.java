/*
 * Action that, when run, calls TagHandler.resetClearAllState on the captured handler.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;


public final class TagHandlerAction implements Action {
    public final TagHandler handler;

    public TagHandlerAction(TagHandler tagHandler) {
        this.handler = tagHandler;
    }

    public static Action create(TagHandler tagHandler) {
        return new TagHandlerAction(tagHandler);
    }

    @Override
    public final void run() throws Exception {
        // The instance is passed to a static method, and any exception from that method propagates
        // because run declares throws Exception.
        TagHandler.resetClearAllState(this.handler);
    }
}
