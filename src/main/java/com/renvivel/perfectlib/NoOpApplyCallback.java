/*
 * NailVtoApplier.ApplyCallback that ignores both outcomes. It is not final, so subclasses can
 * override only the method they need.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.perfectlib.NailVtoApplier.ApplyCallback;

public class NoOpApplyCallback implements ApplyCallback {
    public NoOpApplyCallback() {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
