/*
 * Defers NailVtoApplierBase.loadEffectIds until call() runs, passing the captured applier and
 * flag. Nothing runs at construction, and the result or any exception goes straight to whoever
 * executes the Callable.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class EcTaskCallable implements Callable {
    public final boolean flag;
    public final NailVtoApplierBase owner;

    public EcTaskCallable(final NailVtoApplierBase nailVtoApplierBase, final boolean flag) {
        this.owner = nailVtoApplierBase;
        this.flag = flag;
    }

    public static Callable create(final NailVtoApplierBase nailVtoApplierBase, final boolean b) {
        return new EcTaskCallable(nailVtoApplierBase, b);
    }

    @Override
    public final Object call() throws Exception {
        return NailVtoApplierBase.loadEffectIds(this.owner, this.flag);
    }
}
