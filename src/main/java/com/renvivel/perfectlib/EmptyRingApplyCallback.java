/*
 * Apply callback for GalreTiaApplier whose success and failure handlers both do nothing, so the
 * bitmap and the error are dropped.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

public class EmptyRingApplyCallback implements GalreTiaApplier.ApplyCallback {
    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
    }
}
