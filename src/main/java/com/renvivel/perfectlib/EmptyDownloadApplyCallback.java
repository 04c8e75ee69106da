/*
 * Gives empty bodies for success, failure and download progress, so a subclass overrides only the
 * methods it needs.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

public class EmptyDownloadApplyCallback implements VtoApplier.DownloadAndApplyCallback {

    @Override
    public void onSuccess(Bitmap outputBitmap) {
    }

    @Override
    public void onFailure(Throwable ex) {
    }

    @Override
    public void downloadProgress(double downloadPercent) {
    }
}
