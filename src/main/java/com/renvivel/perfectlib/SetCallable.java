/*
 * Captures an owner, an expectedSN value and a set of nail positions, then forwards them in that
 * order to NailVtoApplierBase.clearPositions when call runs.
 */
package com.renvivel.perfectlib;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Clears the given nails on the apply scheduler.
 */
public final class SetCallable implements Callable {
    public final NailVtoApplierBase owner;
    public final int expectedSN;
    /**
     * The set is held by reference, so changes made to it before call runs are seen by
     * clearPositions.
     */
    public final Set nailPositions;

    public SetCallable(NailVtoApplierBase owner, int expectedSN, Set nailPositions) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.nailPositions = nailPositions;
    }

    public static Callable create(NailVtoApplierBase owner, int expectedSN, Set nailPositions) {
        return new SetCallable(owner, expectedSN, nailPositions);
    }

    @Override
    public final Object call() throws Exception {
        return NailVtoApplierBase.clearPositions(owner, expectedSN, nailPositions);
    }
}
