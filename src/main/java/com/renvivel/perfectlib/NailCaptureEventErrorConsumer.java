/*
 * An Rx error Consumer that forwards each throwable, together with the owning applier, to
 * NailVtoApplierBase.onLogCaptureEventError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Logs a failed capture event.
 */
public final class NailCaptureEventErrorConsumer implements Consumer {
    public final NailVtoApplierBase owner;

    public NailCaptureEventErrorConsumer(NailVtoApplierBase owner) {
        this.owner = owner;
    }

    public static Consumer create(NailVtoApplierBase owner) {
        return new NailCaptureEventErrorConsumer(owner);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The cast assumes only Throwables arrive, as on an Rx error channel.
        NailVtoApplierBase.onLogCaptureEventError(owner, (Throwable) o);
    }
}
