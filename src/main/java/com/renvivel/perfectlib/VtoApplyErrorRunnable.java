/*
 * Runnable that carries one error and one callback so a failure report can run later. run passes
 * them to PhotoMakeupInternal.onReshapeIntensitiesFailed, with the Throwable first.
 */
package com.renvivel.perfectlib;

public final class VtoApplyErrorRunnable implements Runnable {
    public final VtoApplier.ApplyCallback callback;
    public final Throwable error;

    /**
     * The constructor takes the error and then the callback, the reverse of
     * VtoApplyErrorConsumer's order.
     */
    public VtoApplyErrorRunnable(Throwable th, VtoApplier.ApplyCallback applyCallback) {
        this.error = th;
        this.callback = applyCallback;
    }

    public static Runnable create(Throwable th, VtoApplier.ApplyCallback applyCallback) {
        return new VtoApplyErrorRunnable(th, applyCallback);
    }

    @Override
    public final void run() {
        PhotoMakeupInternal.onReshapeIntensitiesFailed(this.error, this.callback);
    }
}
