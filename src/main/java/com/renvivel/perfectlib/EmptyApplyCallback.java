package com.renvivel.perfectlib;

import android.graphics.Bitmap;

/**
 * Classes that need to override one or more methods but don't want to have to implement all of them can extend this empty
 * version of the interface.
 */
public class EmptyApplyCallback implements VtoApplier.ApplyCallback {

    @Override
    public void onSuccess(Bitmap outputBitmap) {
    }

    @Override
    public void onFailure(Throwable ex) {
    }
}
