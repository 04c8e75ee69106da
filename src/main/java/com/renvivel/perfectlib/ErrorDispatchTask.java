/*
 * Runnable that carries a ContentLoader, a failure and the caller's effect-ids callback, and when
 * run passes them to ContentLoader.getEffectIdsError, so that error path runs on whichever thread
 * executes the task.
 */
package com.renvivel.perfectlib;

public final class ErrorDispatchTask implements Runnable {
    public final ContentLoader owner;
    public final ContentLoader.EffectIdsCallback callback;
    public final Throwable error;

    /**
     * Constructor and factory take the error before the callback, unlike the field order; call
     * sites must pass them in this order.
     */
    public ErrorDispatchTask(ContentLoader owner, Throwable error, ContentLoader.EffectIdsCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(ContentLoader owner, Throwable error, ContentLoader.EffectIdsCallback callback) {
        return new ErrorDispatchTask(owner, error, callback);
    }

    @Override
    public final void run() {
        ContentLoader.getEffectIdsError(owner, error, callback);
    }
}
