package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Handles a look download error with the look guid kept for the report.
 */
public final class DownloadErrorConsumer7 implements Consumer {
    public final NailVtoApplierBase applier;
    public final String lookGuid;
    public final NailVtoApplier.DownloadAndApplyCallback callback;

    public DownloadErrorConsumer7(NailVtoApplierBase applier, String lookGuid, NailVtoApplier.DownloadAndApplyCallback callback) {
        this.applier = applier;
        this.lookGuid = lookGuid;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase applier, String lookGuid, NailVtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadErrorConsumer7(applier, lookGuid, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        NailVtoApplierBase.onApplyLookGuidError(this.applier, this.lookGuid, this.callback, (Throwable) obj);
    }
}
