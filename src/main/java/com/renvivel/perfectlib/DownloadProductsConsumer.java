/*
 * Success handler that treats each emitted value as an android.util.Pair and hands it, with the
 * stored download-products callback, to SkuHandler.notifyProductsDownloaded.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadProductsConsumer implements Consumer {
    public final SkuHandler.DownloadProductsCallback callback;

    public DownloadProductsConsumer(SkuHandler.DownloadProductsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(SkuHandler.DownloadProductsCallback callback) {
        return new DownloadProductsConsumer(callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The Pair is raw, so this class does not check the types of its two elements.
        SkuHandler.notifyProductsDownloaded(this.callback, (Pair)value);
    }
}
