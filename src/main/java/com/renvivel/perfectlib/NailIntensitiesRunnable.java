package com.renvivel.perfectlib;

/**
 * Captures an applier, error and callback so the nail intensities error report can run later as a
 * Runnable on any executor.
 */
public final class NailIntensitiesRunnable implements Runnable {
    public final void run() {
        NailVtoApplierBase.notifyIntensitiesError(applier, error, callback);
    }

    public static Runnable create(NailVtoApplierBase nailVtoApplierBase, Throwable throwable, NailVtoApplier.IntensitiesCallback intensitiesCallback) {
        return new NailIntensitiesRunnable(nailVtoApplierBase, throwable, intensitiesCallback);
    }

    public NailIntensitiesRunnable(NailVtoApplierBase nailVtoApplierBase, Throwable throwable, NailVtoApplier.IntensitiesCallback intensitiesCallback) {
        applier = nailVtoApplierBase;
        error = throwable;
        callback = intensitiesCallback;
    }

    public final NailVtoApplierBase applier;
    public final Throwable error;
    public final NailVtoApplier.IntensitiesCallback callback;
}
