/*
 * Lets a Throwable that is already known be reported later: run() passes it, with the applier and
 * EffectIdsCallback captured at construction, to onGetEffectIdsPreTaskFailed.
 */
package com.renvivel.perfectlib;

/**
 * Lambda class
 */
public final class ResultErrorRunnable implements Runnable {
    public static Runnable create(BaseNecklaceApplier owner, Throwable throwable, BaseNecklaceApplier.EffectIdsCallback callback) {
        return new ResultErrorRunnable(owner, throwable, callback);
    }

    public final BaseNecklaceApplier owner;
    public final Throwable throwable;
    public final BaseNecklaceApplier.EffectIdsCallback callback;

    public ResultErrorRunnable(BaseNecklaceApplier owner, Throwable throwable, BaseNecklaceApplier.EffectIdsCallback callback) {
        this.owner = owner;
        this.throwable = throwable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Nothing is caught here, so an exception from the handler escapes run() to whatever
        // executes this Runnable.
        BaseNecklaceApplier.onGetEffectIdsPreTaskFailed(owner, throwable, callback);
    }
}
