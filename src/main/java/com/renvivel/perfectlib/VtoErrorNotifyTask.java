/*
 * Runnable that captures an apply callback and a failure and, when run, passes them to
 * ApplyHelper.notifyApplyFailure, so that call happens on whichever thread executes the task.
 */
package com.renvivel.perfectlib;

public final class VtoErrorNotifyTask implements Runnable {
    public final VtoApplier.ApplyCallback callback;
    public final Throwable error;

    /**
     * Constructor and factory take the callback first, then the error.
     */
    public VtoErrorNotifyTask(VtoApplier.ApplyCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(VtoApplier.ApplyCallback callback, Throwable error) {
        return new VtoErrorNotifyTask(callback, error);
    }

    @Override
    public final void run() {
        ApplyHelper.notifyApplyFailure(callback, error);
    }
}
