/*
 * Captures a Throwable and an ApplyCallback so ApplyHelper.onApplyEffectIdsFailed can run later as
 * a Runnable, on whichever thread executes it.
 */
package com.renvivel.perfectlib;

public final class VtoErrorRunnable implements Runnable {

    public final Throwable a;
    public final VtoApplier.ApplyCallback b;

    public VtoErrorRunnable(Throwable th, VtoApplier.ApplyCallback applyCallback) {
        this.a = th;
        this.b = applyCallback;
    }

    public static Runnable create(Throwable th, VtoApplier.ApplyCallback applyCallback) {
        return new VtoErrorRunnable(th, applyCallback);
    }

    @Override
    public final void run() {
        ApplyHelper.onApplyEffectIdsFailed(this.a, this.b);
    }
}
