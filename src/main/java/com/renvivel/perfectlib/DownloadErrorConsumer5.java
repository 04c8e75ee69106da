/*
 * Error-path counterpart of DownloadAndApplyConsumer3: with the same applier, url and callback, it
 * passes each received Throwable to AbstractJewelryApplier.onApplyLookGuidError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadErrorConsumer5 implements Consumer {
    public final AbstractJewelryApplier source;
    public final String url;
    public final JewelryVtoApplier.DownloadAndApplyCallback callback;

    public DownloadErrorConsumer5(AbstractJewelryApplier source, String url, JewelryVtoApplier.DownloadAndApplyCallback callback) {
        this.source = source;
        this.url = url;
        this.callback = callback;
    }

    public static Consumer create(AbstractJewelryApplier source, String url, JewelryVtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadErrorConsumer5(source, url, callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // In an RxJava error slot the value is a Throwable, so the cast holds there; used
        // elsewhere, another type would throw ClassCastException.
        AbstractJewelryApplier.onApplyLookGuidError(this.source, this.url, this.callback, (Throwable)value);
    }
}
