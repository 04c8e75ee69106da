/*
 * No-op DownloadAndApplyCallback that ignores progress, success and failure; the class is not
 * final, so a subclass can override only the methods it needs.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

public class EmptyDownloadAndApplyCallback2 implements JewelryVtoApplier.DownloadAndApplyCallback {
    @Override
    public void downloadProgress(double d) {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
