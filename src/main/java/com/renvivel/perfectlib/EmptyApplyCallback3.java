/*
 * ApplyCallback whose success and failure methods both do nothing, so the bitmap and the error are
 * discarded.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.perfectlib.AccessoryVtoApplier.ApplyCallback;

public class EmptyApplyCallback3 implements ApplyCallback {
    @Override
    public void onSuccess(Bitmap bitmap) {
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
