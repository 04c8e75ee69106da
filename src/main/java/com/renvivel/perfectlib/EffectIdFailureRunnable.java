/*
 * Runnable wrapper that passes the captured owner, error and effect-id callback to
 * NailVtoApplierBase.onGetEffectIdsPrepareFailed when run. Because it runs only when executed, the
 * failure can be posted to whichever thread the caller chooses.
 */
package com.renvivel.perfectlib;

/**
 * Reports a get-effect-ids failure that happened before the task was queued.
 */
public final class EffectIdFailureRunnable implements Runnable {
    public final NailVtoApplierBase owner;
    public final Throwable error;
    public final NailVtoApplier.EffectIdCallback callback;

    public EffectIdFailureRunnable(NailVtoApplierBase owner, Throwable error, NailVtoApplier.EffectIdCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase owner, Throwable error, NailVtoApplier.EffectIdCallback callback) {
        return new EffectIdFailureRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        NailVtoApplierBase.onGetEffectIdsPrepareFailed(owner, error, callback);
    }
}
