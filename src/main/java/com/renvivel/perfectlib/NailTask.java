/*
 * Rx Action bound to one NailVtoApplierBase that calls NailVtoApplierBase.preloadPalettes with it
 * when run; any exception thrown propagates into the Rx chain.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class NailTask implements Action {
    public final NailVtoApplierBase owner;

    public NailTask(NailVtoApplierBase owner) {
        this.owner = owner;
    }

    public static Action create(NailVtoApplierBase owner) {
        return new NailTask(owner);
    }

    @Override
    public final void run() throws Exception {
        NailVtoApplierBase.preloadPalettes(owner);
    }
}
