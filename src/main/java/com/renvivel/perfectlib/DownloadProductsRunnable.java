/*
 * Runnable that, when run, calls SkuHandler.notifyEmptyProducts with the DownloadProductsCallback
 * captured at construction, so the call happens on whichever thread executes it.
 */
package com.renvivel.perfectlib;

public final class DownloadProductsRunnable implements Runnable {

    public final SkuHandler.DownloadProductsCallback callback;

    public DownloadProductsRunnable(SkuHandler.DownloadProductsCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(SkuHandler.DownloadProductsCallback downloadProductsCallback) {
        return new DownloadProductsRunnable(downloadProductsCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        SkuHandler.notifyEmptyProducts(this.callback);
    }
}
