/*
 * Runnable that carries an already-caught Throwable and an EffectIdCallback, so
 * ApplyHelper.notifyEffectIdsFailure runs whenever and wherever the task is executed rather than
 * at the point of failure.
 */
package com.renvivel.perfectlib;

public final class EffectIdErrorRunnable implements Runnable {
    public final Throwable throwable;
    public final VtoApplier.EffectIdCallback callback;

    public EffectIdErrorRunnable(Throwable throwable, VtoApplier.EffectIdCallback callback) {
        this.throwable = throwable;
        this.callback = callback;
    }

    public static Runnable create(Throwable throwable, VtoApplier.EffectIdCallback callback) {
        return new EffectIdErrorRunnable(throwable, callback);
    }

    @Override
    public final void run() {
        ApplyHelper.notifyEffectIdsFailure(this.throwable, this.callback);
    }
}
