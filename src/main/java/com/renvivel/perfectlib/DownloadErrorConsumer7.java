/*
 * Error consumer for a nail look apply: it keeps the applier, the look GUID and the callback, and
 * on failure forwards all three with the Throwable to NailVtoApplierBase.onApplyLookGuidError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the failure of a cache-only look apply to the callback (a stale task is only logged).
 */
public final class DownloadErrorConsumer7 implements Consumer {
    public final NailVtoApplierBase owner;
    public final String lookGuid;
    public final NailVtoApplier.DownloadAndApplyCallback callback;

    public DownloadErrorConsumer7(NailVtoApplierBase owner, String lookGuid, NailVtoApplier.DownloadAndApplyCallback callback) {
        this.owner = owner;
        this.lookGuid = lookGuid;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, String lookGuid, NailVtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadErrorConsumer7(owner, lookGuid, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The emitted value is cast to Throwable, so this must only be subscribed as an error
        // handler.
        NailVtoApplierBase.onApplyLookGuidError(owner, lookGuid, callback, (Throwable) o);
    }
}
