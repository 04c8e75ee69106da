/*
 * Action that signals completion to a SkuHandler.ClearCallback by calling its onCleared method
 * each time run is invoked.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ClearCallbackAction implements Action {
    public final SkuHandler.ClearCallback callback;

    public ClearCallbackAction(SkuHandler.ClearCallback callback) {
        this.callback = callback;
    }

    public static Action create(SkuHandler.ClearCallback callback) {
        return new ClearCallbackAction(callback);
    }

    @Override
    public final void run() {
        // A null callback passed at construction fails here with NullPointerException, not
        // earlier.
        callback.onCleared();
    }
}
