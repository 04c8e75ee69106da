package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers the nail applyEffectIdsAndRender call, capturing the index, list and flag when the
 * callable is created.
 */
public final class BooleanListCallable implements Callable {
    public final NailVtoApplierBase source;

    public final int index;
    public final List items;
    public final boolean flag;

    public BooleanListCallable(NailVtoApplierBase source, int index, List items, boolean flag) {
        this.source = source;
        this.index = index;
        this.items = items;
        this.flag = flag;
    }

    public static Callable create(NailVtoApplierBase source, int index, List items, boolean flag) {
        return new BooleanListCallable(source, index, items, flag);
    }

    @Override
    public Object call() throws Exception {
        // Runs on whatever thread calls call(); the captured list is read at that moment.
        return NailVtoApplierBase.applyEffectIdsAndRender(this.source, this.index, this.items, this.flag);
    }
}
