/*
 * Wraps a LookHandler.ClearCallback as an RxJava-style Action so a completion handler can notify
 * it. Each run calls onCleared on the stored callback, with no arguments.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ClearCallbackRunnable implements Action {
    public final LookHandler.ClearCallback callback;

    public ClearCallbackRunnable(LookHandler.ClearCallback clearCallback) {
        this.callback = clearCallback;
    }

    public static Action create(LookHandler.ClearCallback clearCallback) {
        return new ClearCallbackRunnable(clearCallback);
    }

    @Override
    public final void run() {
        this.callback.onCleared();
    }
}
