package com.renvivel.perfectlib;

/**
 * Completion action that tells the clear callback the look has been cleared.
 */
public final class LookClearRunnable implements RxFunctions.RxAction {

    public final LookHandler.ClearCallback callback;

    public LookClearRunnable(LookHandler.ClearCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxAction create(LookHandler.ClearCallback clearCallback) {
        return new LookClearRunnable(clearCallback);
    }

    @Override
    public final void run() {
        // The callback must not be null here, or this throws a NullPointerException.
        this.callback.onCleared();
    }
}
