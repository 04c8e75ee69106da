package com.renvivel.perfectlib;

/**
 * Error handler for downloading and applying a look by URL; passes the URL, callback and throwable
 * to LookApplier.
 */
public final class DownloadErrorConsumer implements RxFunctions.RxConsumer {
    public final String url;
    public final VtoApplier.DownloadAndApplyCallback callback;

    public DownloadErrorConsumer(String url, VtoApplier.DownloadAndApplyCallback callback) {
        this.url = url;

        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(String url, VtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadErrorConsumer(url, callback);
    }

    @Override public void accept(Object throwable) throws Exception {
        LookApplier.onDownloadAndApplyLookError(url, callback, (Throwable) throwable);
    }
}
