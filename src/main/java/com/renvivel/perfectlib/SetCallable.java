package com.renvivel.perfectlib;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Defers disabling fingers with the given count and set on the nail applier.
 */
public final class SetCallable implements Callable {
    public final NailVtoApplierBase ec;
    public final int count;
    public final Set set;

    public SetCallable(final NailVtoApplierBase ec, final int i, final Set set) {
        this.ec = ec;
        this.count = i;
        this.set = set;
    }

    public static Callable create(final NailVtoApplierBase ec, final int i, final Set set) {
        return new SetCallable(ec, i, set);
    }

    @Override
    public final Object call() throws Exception {
        // The set is held by reference, so changes made before call() take effect.
        return NailVtoApplierBase.disableFingers(ec, count, set);
    }
}
