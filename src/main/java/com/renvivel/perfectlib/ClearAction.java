/*
 * Wraps a LookHandler.ClearCallback as an RxJava Action, so running the Action calls onCleared on
 * it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ClearAction implements Action {

    public final LookHandler.ClearCallback a;

    public ClearAction(LookHandler.ClearCallback clearCallback) {
        this.a = clearCallback;
    }

    public static Action create(LookHandler.ClearCallback clearCallback) {
        return new ClearAction(clearCallback);
    }

    @Override // Action
    public final void run() {
        // Runs on whichever thread invokes the Action.
        this.a.onCleared();
    }
}
