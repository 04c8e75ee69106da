/*
 * Packages a necklace applier, a failure and an apply callback so that
 * BaseNecklaceApplier.onClearAllEffectsPreTaskFailed can run later as a Runnable, for example when
 * posted to an executor or handler. run passes the three captured values on unchanged, and create
 * only calls the constructor.
 */
package com.renvivel.perfectlib;

public final class AccessoryApplyRunnable implements Runnable {
    public final void run() {
        BaseNecklaceApplier.onClearAllEffectsPreTaskFailed(applier, error, callback);
    }

    public static Runnable create(BaseNecklaceApplier baseNecklaceApplier, Throwable throwable, AccessoryVtoApplier.ApplyCallback applyCallback) {
        return new AccessoryApplyRunnable(baseNecklaceApplier, throwable, applyCallback);
    }

    public AccessoryApplyRunnable(BaseNecklaceApplier baseNecklaceApplier, Throwable throwable, AccessoryVtoApplier.ApplyCallback applyCallback) {
        applier = baseNecklaceApplier;
        error = throwable;
        callback = applyCallback;
    }

    public final BaseNecklaceApplier applier;
    public final Throwable error;
    public final AccessoryVtoApplier.ApplyCallback callback;
}
