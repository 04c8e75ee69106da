/*
 * Defers ContentLoader.applyVtoSettingsOrdered until call() runs, and returns that method's result
 * unchanged. The loader, the expected serial number and the settings list are bound at creation.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Applies cached settings on the apply scheduler.
 */
public final class ListResultCallable implements Callable {
    public final ContentLoader owner;
    public final int expectedSN;
    /**
     * Held by reference, so any change made to the list before call() runs is seen by that call.
     */
    public final List vtoSettings;

    public ListResultCallable(ContentLoader owner, int expectedSN, List vtoSettings) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.vtoSettings = vtoSettings;
    }

    public static Callable create(ContentLoader owner, int expectedSN, List vtoSettings) {
        return new ListResultCallable(owner, expectedSN, vtoSettings);
    }

    @Override
    public final Object call() throws Exception {
        return ContentLoader.applyVtoSettingsOrdered(owner, expectedSN, vtoSettings);
    }
}
