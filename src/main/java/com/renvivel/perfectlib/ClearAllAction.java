/*
 * Action that, when run by the stream, reports clear-all success to the
 * TagHandler.ClearAllCallback captured at construction through TagHandler.notifyClearAllSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ClearAllAction implements Action {
    public final TagHandler.ClearAllCallback callback;

    public ClearAllAction(TagHandler.ClearAllCallback callback) {
        this.callback = callback;
    }

    public static Action create(TagHandler.ClearAllCallback callback) {
        return new ClearAllAction(callback);
    }

    @Override
    public void run() throws Exception {
        TagHandler.notifyClearAllSuccess(this.callback);
    }
}
