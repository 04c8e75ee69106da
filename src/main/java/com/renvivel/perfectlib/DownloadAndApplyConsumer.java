package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a download-and-apply result to NailVtoApplierBase.onDownloadAndApplyLookSuccess with the
 * applier, id and callback captured when the chain is built.
 */
public final class DownloadAndApplyConsumer implements Consumer {
    public final NailVtoApplierBase applier;
    public final String id;
    public final NailVtoApplier.DownloadAndApplyCallback callback;

    public DownloadAndApplyConsumer(final NailVtoApplierBase applier, final String id, final NailVtoApplier.DownloadAndApplyCallback callback) {
        this.applier = applier;
        this.id = id;
        this.callback = callback;
    }

    public static Consumer create(final NailVtoApplierBase applier, final String id, final NailVtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadAndApplyConsumer(applier, id, callback);
    }

    /**
     * The emitted value must be a NetworkResults.ActiveCheckable; any other type throws
     * ClassCastException before the success handler runs.
     */
    @Override
    public final void accept(final Object o) throws Exception {
        NailVtoApplierBase.onDownloadAndApplyLookSuccess(this.applier, this.id, this.callback, (NetworkResults.ActiveCheckable)o);
    }
}
