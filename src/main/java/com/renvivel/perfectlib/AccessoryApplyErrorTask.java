/*
 * Runs the failure path of an accessory apply step later, as a task. It holds the applier, the
 * failure and the caller's callback, and when run passes all three to
 * BaseNecklaceApplier.onApplyPreTaskFailed.
 */
package com.renvivel.perfectlib;

public final class AccessoryApplyErrorTask implements Runnable {
    public final BaseNecklaceApplier owner;
    public final Throwable error;
    public final AccessoryVtoApplier.ApplyCallback callback;

    public AccessoryApplyErrorTask(BaseNecklaceApplier owner, Throwable error, AccessoryVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    /**
     * The factory returns the task typed only as a Runnable.
     */
    public static Runnable create(BaseNecklaceApplier owner, Throwable error, AccessoryVtoApplier.ApplyCallback callback) {
        return new AccessoryApplyErrorTask(owner, error, callback);
    }

    @Override
    public final void run() {
        BaseNecklaceApplier.onApplyPreTaskFailed(owner, error, callback);
    }
}
