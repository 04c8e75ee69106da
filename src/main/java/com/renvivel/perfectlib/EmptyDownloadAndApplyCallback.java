/*
 * A DownloadAndApplyCallback whose success, failure and progress methods all do nothing, so
 * results and progress are discarded.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

public class EmptyDownloadAndApplyCallback implements NailVtoApplier.DownloadAndApplyCallback {
    @Override
    public void onSuccess(final Bitmap bitmap) {
    }

    @Override
    public void onFailure(final Throwable t) {
    }

    @Override
    public void downloadProgress(final double n) {
    }
}
