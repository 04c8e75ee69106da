/*
 * An Rx Action that calls NailVtoApplierBase.sendCaptureEvent for its owning applier when run. Any
 * exception it throws goes to the subscriber's error path.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * Sends the capture event of the applied nails on the apply scheduler.
 */
public final class NailCaptureEventAction implements Action {
    public final NailVtoApplierBase owner;

    public NailCaptureEventAction(NailVtoApplierBase owner) {
        this.owner = owner;
    }

    public static Action create(NailVtoApplierBase owner) {
        return new NailCaptureEventAction(owner);
    }

    @Override
    public final void run() throws Exception {
        NailVtoApplierBase.sendCaptureEvent(owner);
    }
}
