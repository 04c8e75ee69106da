package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that runs the nail settings for one index of the item list when the caller schedules
 * it.
 */
public final class EffectListTask implements Callable {
    public final int index;
    public final List items;
    public final NailVtoApplierBase owner;

    public EffectListTask(NailVtoApplierBase nailVtoApplierBase, int i, List list) {
        this.owner = nailVtoApplierBase;
        this.index = i;
        this.items = list;
    }

    public static Callable create(NailVtoApplierBase nailVtoApplierBase, int i, List list) {
        return new EffectListTask(nailVtoApplierBase, i, list);
    }

    @Override
    public final Object call() throws Exception {
        // Index and list are captured at creation, so the list should not be changed before the
        // task runs.
        return NailVtoApplierBase.applyNailSettingsAndRender(this.owner, this.index, this.items);
    }
}
