package com.renvivel.perfectlib;

/**
 * Notifies the clear callback once the upstream completes.
 */
public final class ClearCallbackAction implements RxFunctions.RxAction {
    public final SkuHandler.ClearCallback callback;

    public ClearCallbackAction(SkuHandler.ClearCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxAction create(SkuHandler.ClearCallback callback) {
        return new ClearCallbackAction(callback);
    }

    @Override
    public final void run() {
        // A null callback would throw NullPointerException here, on completion.
        callback.onCleared();
    }
}
