/*
 * Runnable that captures an apply callback and a failure and, when run, passes them to
 * ApplyHelper.forwardApplyError, so that call happens on whichever thread runs the task.
 */
package com.renvivel.perfectlib;

public final class VtoApplyErrorTask implements Runnable {
    public final VtoApplier.ApplyCallback callback;
    public final Throwable error;

    /**
     * Constructor and factory take the callback first, then the error.
     */
    public VtoApplyErrorTask(VtoApplier.ApplyCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(VtoApplier.ApplyCallback callback, Throwable error) {
        return new VtoApplyErrorTask(callback, error);
    }

    @Override
    public final void run() {
        ApplyHelper.forwardApplyError(callback, error);
    }
}
