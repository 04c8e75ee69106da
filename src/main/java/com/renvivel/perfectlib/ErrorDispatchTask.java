package com.renvivel.perfectlib;

/**
 * Runnable that forwards an effect id lookup error for the owning applier to its callback.
 */
public final class ErrorDispatchTask implements Runnable {
    public final VtoEffectApplier owner;
    public final VtoEffectApplier.EffectIdsCallback callback;
    public final Throwable error;

    /**
     * The constructor takes the error before the callback, while the stored field order differs.
     */
    public ErrorDispatchTask(VtoEffectApplier owner, Throwable error, VtoEffectApplier.EffectIdsCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(VtoEffectApplier owner, Throwable error, VtoEffectApplier.EffectIdsCallback callback) {
        return new ErrorDispatchTask(owner, error, callback);
    }

    @Override
    public final void run() {
        VtoEffectApplier.getEffectIdsError(owner, error, callback);
    }
}
