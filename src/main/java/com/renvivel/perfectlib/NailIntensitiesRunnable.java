/*
 * Holds an owner, an error and an intensities callback so that
 * NailVtoApplierBase.onGetIntensitiesPrepareFailed can run later as a Runnable. run forwards the
 * three fields untouched.
 */
package com.renvivel.perfectlib;

/**
 * Reports a get-intensities failure that happened before the task was queued.
 */
public final class NailIntensitiesRunnable implements Runnable {
    public final NailVtoApplierBase owner;
    public final Throwable error;
    public final NailVtoApplier.IntensitiesCallback callback;

    public NailIntensitiesRunnable(NailVtoApplierBase owner, Throwable error, NailVtoApplier.IntensitiesCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    /**
     * Declared to return plain Runnable; each call builds a new instance.
     */
    public static Runnable create(NailVtoApplierBase owner, Throwable error, NailVtoApplier.IntensitiesCallback callback) {
        return new NailIntensitiesRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        NailVtoApplierBase.onGetIntensitiesPrepareFailed(owner, error, callback);
    }
}
