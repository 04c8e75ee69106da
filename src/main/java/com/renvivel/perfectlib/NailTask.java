package com.renvivel.perfectlib;

/**
 * Action that preloads palettes for the owning nail applier when it runs.
 */
public final class NailTask implements RxFunctions.RxAction {
    public final NailVtoApplierBase owner;

    public NailTask(NailVtoApplierBase owner) {
        this.owner = owner;
    }

    public static RxFunctions.RxAction create(NailVtoApplierBase owner) {
        return new NailTask(owner);
    }

    @Override
    public final void run() throws Exception {
        NailVtoApplierBase.preloadPalettes(owner);
    }
}
