package com.renvivel.perfectlib;

import android.graphics.Bitmap;

/**
 * Override only the callback that you need.
 */
public class EmptyApplyCallback2 implements JewelryVtoApplier.ApplyCallback {
    @Override
    public void onSuccess(Bitmap resultImage) {
    }

    @Override
    public void onFailure(Throwable error) {
    }

    public EmptyApplyCallback2() {
    }
}
