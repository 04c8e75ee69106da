package com.renvivel.perfectlib;

/**
 * Completion action that calls onCleared on the captured ClearCallback when the chain completes.
 */
public final class ClearAction implements RxFunctions.RxAction {

    public final LookHandler.ClearCallback a;

    public ClearAction(LookHandler.ClearCallback clearCallback) {
        this.a = clearCallback;
    }

    public static RxFunctions.RxAction create(LookHandler.ClearCallback clearCallback) {
        return new ClearAction(clearCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxAction
    public final void run() {
        this.a.onCleared();
    }
}
