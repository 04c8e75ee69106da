package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Lambda class
 */
public final class LoadIntCallable implements Callable {
    /**
     * Captures owner and load id so the work runs only when call() is invoked.
     */
    public static Callable create(VtoEffectApplier owner, int loadId) {
        return new LoadIntCallable(owner, loadId);
    }

    public final VtoEffectApplier owner;
    public final int loadId;

    public LoadIntCallable(VtoEffectApplier owner, int loadId) {
        this.owner = owner;
        this.loadId = loadId;
    }

    @Override
    public final Object call() throws Exception {
        // The id is fixed at creation; each call repeats the work for that same id.
        return VtoEffectApplier.applyAndClearEffects(owner, loadId);
    }
}
