package com.renvivel.perfectlib;

/**
 * Lambda class
 */
public final class NailApplyErrorRunnable implements Runnable {
    /**
     * Captures owner, failure and callback so the intensity failure can be reported later.
     */
    public static Runnable create(NailVtoApplierBase owner, Throwable throwable, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyErrorRunnable(owner, throwable, callback);
    }

    public final NailVtoApplierBase owner;
    public final Throwable throwable;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorRunnable(NailVtoApplierBase owner, Throwable throwable, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.throwable = throwable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Passes the captured throwable unchanged, so the callback sees the original failure
        // rather than a wrapper.
        NailVtoApplierBase.onSetIntensitiesFailed(owner, throwable, callback);
    }
}
