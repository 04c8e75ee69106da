/*
 * Error handler for an RxJava stream. When a Throwable arrives, it forwards the error to
 * AbstractJewelryApplier.onDownloadAndApplyError, together with the applier, url and
 * DownloadAndApplyCallback captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.JewelryVtoApplier.DownloadAndApplyCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadErrorConsumer6 implements Consumer {
    public final AbstractJewelryApplier owner;
    /**
     * The url is captured at creation and passed as-is to the error handler; nothing else here
     * reads it.
     */
    public final String url;
    public final DownloadAndApplyCallback callback;

    public DownloadErrorConsumer6(AbstractJewelryApplier abstractJewelryApplier, String str, DownloadAndApplyCallback downloadAndApplyCallback) {
        this.owner = abstractJewelryApplier;
        this.url = str;
        this.callback = downloadAndApplyCallback;
    }

    public static Consumer create(AbstractJewelryApplier abstractJewelryApplier, String str, DownloadAndApplyCallback downloadAndApplyCallback) {
        return new DownloadErrorConsumer6(abstractJewelryApplier, str, downloadAndApplyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The cast assumes the stream delivers a Throwable, as an error consumer receives; any
        // other object throws ClassCastException before the handler runs.
        AbstractJewelryApplier.onDownloadAndApplyError(this.owner, this.url, this.callback, (Throwable) obj);
    }
}
