/*
 * Callable that calls ContentLoader.applyVtoSettingsWithPositions with the loader, an expected
 * serial number and two lists captured at construction, and returns that call's result.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Applies cached settings with ring positions on the apply scheduler.
 */
public final class IndexedListCallable implements Callable {
    public final ContentLoader owner;
    /**
     * The value is captured at construction; later changes on the owner do not alter what gets
     * passed.
     */
    public final int expectedSN;
    public final List vtoSettings;
    public final List ringPositions;

    public IndexedListCallable(ContentLoader owner, int expectedSN, List vtoSettings, List ringPositions) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.vtoSettings = vtoSettings;
        this.ringPositions = ringPositions;
    }

    public static Callable create(ContentLoader owner, int expectedSN, List vtoSettings, List ringPositions) {
        return new IndexedListCallable(owner, expectedSN, vtoSettings, ringPositions);
    }

    @Override
    public final Object call() throws Exception {
        // Both lists are passed by reference, so any changes made to them before call() runs are
        // seen by the apply.
        return ContentLoader.applyVtoSettingsWithPositions(owner, expectedSN, vtoSettings, ringPositions);
    }
}
