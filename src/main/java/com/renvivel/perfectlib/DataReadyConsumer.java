package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success consumer that forwards the Optional result, loader and DownloadCallback to
 * ContentLoader.clearAllEffectsSuccess; pairs with DataErrorConsumer for the error path.
 */
public final class DataReadyConsumer implements Consumer {

    public final ContentLoader a;
    public final ContentLoader.DownloadCallback b;

    public DataReadyConsumer(ContentLoader contentLoader, ContentLoader.DownloadCallback downloadCallback) {
        this.a = contentLoader;
        this.b = downloadCallback;
    }

    public static Consumer create(ContentLoader contentLoader, ContentLoader.DownloadCallback downloadCallback) {
        return new DataReadyConsumer(contentLoader, downloadCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        ContentLoader.clearAllEffectsSuccess(this.a, this.b, (ResultFunctions.Optional) obj);
    }
}
