/*
 * Rx Action that calls TagHandler.resetSyncServerState on the captured handler when run. It takes
 * no emitted value, so it fits completion or termination hooks, and its exceptions propagate to
 * the stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;


public final class TagAction implements Action {
    public final TagHandler handler;

    public TagAction(TagHandler tagHandler) {
        this.handler = tagHandler;
    }

    public static Action create(TagHandler tagHandler) {
        return new TagAction(tagHandler);
    }

    @Override
    public final void run() throws Exception {
        TagHandler.resetSyncServerState(this.handler);
    }
}
