package com.renvivel.perfectlib;

/**
 * Reports an apply error through the callback when run, passing the stored target, error and
 * callback unchanged.
 */
public final class ErrorCallbackRunnable implements Runnable {
    public final NailVtoApplierBase target;
    public final Throwable error;
    public final NailVtoApplier.ApplyCallback callback;

    public ErrorCallbackRunnable(final NailVtoApplierBase target, final Throwable error, final NailVtoApplier.ApplyCallback callback) {
        this.target = target;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(final NailVtoApplierBase target, final Throwable error, final NailVtoApplier.ApplyCallback callback) {
        return new ErrorCallbackRunnable(target, error, callback);
    }

    @Override
    public final void run() { NailVtoApplierBase.checkFailedWithNotify(target, error, callback);}
}
