package com.renvivel.perfectlib;

/**
 * Success consumer that forwards the Optional result, loader and DownloadCallback to
 * ContentLoader.clearAllEffectsSuccess; pairs with DataErrorConsumer for the error path.
 */
public final class DataReadyConsumer implements RxFunctions.RxConsumer {

    public final ContentLoader a;
    public final ContentLoader.DownloadCallback b;

    public DataReadyConsumer(ContentLoader contentLoader, ContentLoader.DownloadCallback downloadCallback) {
        this.a = contentLoader;
        this.b = downloadCallback;
    }

    public static RxFunctions.RxConsumer create(ContentLoader contentLoader, ContentLoader.DownloadCallback downloadCallback) {
        return new DataReadyConsumer(contentLoader, downloadCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        ContentLoader.clearAllEffectsSuccess(this.a, this.b, (ResultFunctions.Optional) obj);
    }
}
