package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Receives an error from a download-and-apply stream and forwards it, with the owner, key and
 * callback, for look error handling.
 */
public final class DownloadFailureConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final String key;
    public final NailVtoApplier.DownloadAndApplyCallback callback;

    public DownloadFailureConsumer(final NailVtoApplierBase owner, final String key, final NailVtoApplier.DownloadAndApplyCallback callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    public static Consumer create(final NailVtoApplierBase owner, final String key, final NailVtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadFailureConsumer(owner, key, callback);
    }

    @Override
    public final void accept(final Object error) throws Exception {
        // The cast fails if the stream emits anything that is not a Throwable.
        NailVtoApplierBase.onDownloadAndApplyLookError(owner, key, callback, (Throwable) error);
    }
}
