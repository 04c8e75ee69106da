package com.renvivel.perfectlib;

/**
 * Defers the nail applier's effect id failure handling until run.
 */
public final class EffectIdFailureRunnable implements Runnable {
    public final NailVtoApplierBase applier;
    public final Throwable error;
    public final NailVtoApplier.EffectIdCallback callback;

    public EffectIdFailureRunnable(NailVtoApplierBase applier, Throwable error, NailVtoApplier.EffectIdCallback callback) {
        this.applier = applier;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase applier, Throwable error, NailVtoApplier.EffectIdCallback callback) {
        return new EffectIdFailureRunnable(applier, error, callback);
    }

    @Override
    public final void run() {
        NailVtoApplierBase.onGetEffectIdsFailure(applier, error, callback);
    }
}
