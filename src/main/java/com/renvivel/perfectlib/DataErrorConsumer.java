package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer that forwards a Throwable, the loader and the DownloadCallback to
 * ContentLoader.clearAllEffectsFailure; pairs with DataReadyConsumer for the success path.
 */
public final class DataErrorConsumer implements Consumer {

    public final ContentLoader a;
    public final ContentLoader.DownloadCallback b;

    public DataErrorConsumer(ContentLoader contentLoader, ContentLoader.DownloadCallback downloadCallback) {
        this.a = contentLoader;
        this.b = downloadCallback;
    }

    public static Consumer create(ContentLoader contentLoader, ContentLoader.DownloadCallback downloadCallback) {
        return new DataErrorConsumer(contentLoader, downloadCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        ContentLoader.clearAllEffectsFailure(this.a, this.b, (Throwable) obj);
    }
}
