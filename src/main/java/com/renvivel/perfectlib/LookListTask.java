/*
 * Callable whose result is LookHandler.partitionGuids applied to the look GUID list given at
 * construction.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class LookListTask implements Callable {
    /**
     * Stored by reference, and the list is read only when call runs.
     */
    public final List lookGuids;

    public LookListTask(List lookGuids) {
        this.lookGuids = lookGuids;
    }

    public static Callable create(List lookGuids) {
        return new LookListTask(lookGuids);
    }

    @Override
    public final Object call() throws Exception {
        return LookHandler.partitionGuids(lookGuids);
    }
}
