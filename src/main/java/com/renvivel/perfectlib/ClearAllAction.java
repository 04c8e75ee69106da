package com.renvivel.perfectlib;

public final class ClearAllAction implements RxFunctions.RxAction {
    public final TagHandler.ClearAllCallback callback;

    public ClearAllAction(TagHandler.ClearAllCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxAction create(TagHandler.ClearAllCallback callback) {
        return new ClearAllAction(callback);
    }

    @Override
    public void run() throws Exception {
        // Runs on completion only; errors never reach this action.
        TagHandler.notifyClearAllSuccess(this.callback);
    }
}
