/*
 * Success-side RxJava Consumer for a nail look download-and-apply. It forwards the owner, the look
 * GUID and the callback, together with the emitted Optional, to
 * NailVtoApplierBase.onDownloadAndApplyLookSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the bitmap of a download-and-apply of a look to the callback.
 */
public final class DownloadAndApplyConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final String lookGuid;
    public final NailVtoApplier.DownloadAndApplyCallback callback;

    public DownloadAndApplyConsumer(NailVtoApplierBase owner, String lookGuid, NailVtoApplier.DownloadAndApplyCallback callback) {
        this.owner = owner;
        this.lookGuid = lookGuid;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, String lookGuid, NailVtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadAndApplyConsumer(owner, lookGuid, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The item must be an Optional of the shaded Guava type imported here, or the cast throws
        // ClassCastException. Its contents are not inspected here.
        NailVtoApplierBase.onDownloadAndApplyLookSuccess(owner, lookGuid, callback, (Optional) o);
    }
}
