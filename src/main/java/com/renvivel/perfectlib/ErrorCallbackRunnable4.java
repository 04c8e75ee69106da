package com.renvivel.perfectlib;

/**
 * Reports a captured apply failure to the callback when run, letting the caller choose the thread.
 */
public final class ErrorCallbackRunnable4 implements Runnable {
    public final NailVtoApplierBase applier;
    public final Throwable error;
    public final NailVtoApplier.ApplyCallback callback;
    public ErrorCallbackRunnable4(NailVtoApplierBase applierBase, Throwable th, NailVtoApplier.ApplyCallback applyCallback) {
        this.applier = applierBase;
        this.error = th;
        this.callback = applyCallback;
    }

    public static Runnable create(NailVtoApplierBase applierBase, Throwable th, NailVtoApplier.ApplyCallback applyCallback) {
        return new ErrorCallbackRunnable4(applierBase, th, applyCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        NailVtoApplierBase.onApplyEffectIdsFailed(this.applier, this.error, callback);
    }
}
