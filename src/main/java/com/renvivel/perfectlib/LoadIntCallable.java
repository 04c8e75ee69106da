package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Lambda class
 */
public final class LoadIntCallable implements Callable {
    /**
     * Captures owner and load id so the work runs only when call() is invoked.
     */
    public static Callable create(ContentLoader owner, int loadId) {
        return new LoadIntCallable(owner, loadId);
    }

    public final ContentLoader owner;
    public final int loadId;

    public LoadIntCallable(ContentLoader owner, int loadId) {
        this.owner = owner;
        this.loadId = loadId;
    }

    @Override
    public final Object call() throws Exception {
        // The id is fixed at creation; each call repeats the work for that same id.
        return ContentLoader.applyAndClearEffects(owner, loadId);
    }
}
