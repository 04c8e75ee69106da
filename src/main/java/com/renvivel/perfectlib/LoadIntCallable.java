/*
 * Defers ContentLoader.applyAndClearEffects until call() runs, carrying the loader and the serial
 * number it is given.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Renders and clears the applied effects on the apply scheduler.
 */
public final class LoadIntCallable implements Callable {
    public final ContentLoader owner;
    /**
     * Captured at creation, so call() forwards the serial number that was current when the task
     * was built, even if the task runs later.
     */
    public final int expectedSN;

    public LoadIntCallable(ContentLoader owner, int expectedSN) {
        this.owner = owner;
        this.expectedSN = expectedSN;
    }

    public static Callable create(ContentLoader owner, int expectedSN) {
        return new LoadIntCallable(owner, expectedSN);
    }

    @Override
    public final Object call() throws Exception {
        return ContentLoader.applyAndClearEffects(owner, expectedSN);
    }
}
