/*
 * Consumer for the error path of a look download-and-apply. It keeps the applier, the look GUID
 * and the callback, and hands the failure to NailVtoApplierBase.onDownloadAndApplyLookError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the failure of a download-and-apply of a look to the callback (a stale task is only logged).
 */
public final class DownloadFailureConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final String lookGuid;
    public final NailVtoApplier.DownloadAndApplyCallback callback;

    public DownloadFailureConsumer(NailVtoApplierBase owner, String lookGuid, NailVtoApplier.DownloadAndApplyCallback callback) {
        this.owner = owner;
        this.lookGuid = lookGuid;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, String lookGuid, NailVtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadFailureConsumer(owner, lookGuid, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The item is cast to Throwable, so this consumer only fits an error channel; any other
        // object throws ClassCastException.
        NailVtoApplierBase.onDownloadAndApplyLookError(owner, lookGuid, callback, (Throwable) o);
    }
}
