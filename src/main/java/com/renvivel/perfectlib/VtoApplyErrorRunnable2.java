/*
 * Runnable capturing a Throwable and a VtoApplier.ApplyCallback and, when run, passing the error
 * then the callback to PhotoMakeupInternal.onClearEffectsFailed, so the failure report can be
 * posted to another thread.
 */
package com.renvivel.perfectlib;

public final class VtoApplyErrorRunnable2 implements Runnable {
    public final Throwable error;
    public final VtoApplier.ApplyCallback callback;

    public VtoApplyErrorRunnable2(Throwable th, VtoApplier.ApplyCallback applyCallback) {
        this.error = th;
        this.callback = applyCallback;
    }

    public static Runnable create(Throwable th, VtoApplier.ApplyCallback applyCallback) {
        return new VtoApplyErrorRunnable2(th, applyCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoMakeupInternal.onClearEffectsFailed(this.error, this.callback);
    }
}
