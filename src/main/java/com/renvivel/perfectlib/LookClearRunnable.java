/*
 * RxJava Action that calls onCleared on the captured ClearCallback each time run() executes; a
 * null callback fails with NullPointerException at that point, not at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class LookClearRunnable implements Action {

    public final LookHandler.ClearCallback callback;

    public LookClearRunnable(LookHandler.ClearCallback callback) {
        this.callback = callback;
    }

    public static Action create(LookHandler.ClearCallback clearCallback) {
        return new LookClearRunnable(clearCallback);
    }

    @Override
    public final void run() {
        this.callback.onCleared();
    }
}
