/*
 * Callable that fixes a NailVtoApplierBase, an int index and a guid string, and when called
 * returns NailVtoApplierBase.applyLookGuid for them in that order.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class NailApplierCallable implements Callable {
    public final NailVtoApplierBase applier;
    public final int index;
    public final String guid;

    public NailApplierCallable(NailVtoApplierBase applier, int index, String guid) {
        this.applier = applier;
        this.index = index;
        this.guid = guid;
    }

    public static Callable create(NailVtoApplierBase applier, int index, String guid) {
        return new NailApplierCallable(applier, index, guid);
    }

    @Override
    public final Object call() throws Exception {
        // Nothing runs until call; index and guid come from final fields, so they are the values
        // given at creation.
        return NailVtoApplierBase.applyLookGuid(this.applier, this.index, this.guid);
    }
}
