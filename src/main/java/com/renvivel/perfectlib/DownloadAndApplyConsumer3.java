/*
 * Success handler for a download-and-apply chain that keeps a jewelry applier, a url and a
 * callback, and passes each emitted Optional with them to
 * AbstractJewelryApplier.onApplyLookGuidSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadAndApplyConsumer3 implements Consumer {
    public final AbstractJewelryApplier source;

    /**
     * Stored as given and forwarded unchanged; this class never reads it.
     */
    public final String url;
    /**
     * DownloadErrorConsumer5 takes the same three values for the error path of the same call.
     */
    public final JewelryVtoApplier.DownloadAndApplyCallback callback;

    public DownloadAndApplyConsumer3(AbstractJewelryApplier source, String url, JewelryVtoApplier.DownloadAndApplyCallback callback) {
        this.source = source;
        this.url = url;
        this.callback = callback;
    }

    public static Consumer create(AbstractJewelryApplier source, String url, JewelryVtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadAndApplyConsumer3(source, url, callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The value must be an Optional, or the cast throws.
        AbstractJewelryApplier.onApplyLookGuidSuccess(this.source, this.url, this.callback, (com.renvivel.thirdparty.com.google.common.base.Optional)value);
    }
}
