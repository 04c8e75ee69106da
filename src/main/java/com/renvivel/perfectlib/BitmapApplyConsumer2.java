/*
 * Success handler that casts each emitted value to Bitmap and passes it, with the stored apply
 * callback, to PhotoMakeupInternal.onDownloadAndApplySkusSucceeded.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class BitmapApplyConsumer2 implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public BitmapApplyConsumer2(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ApplyCallback callback) {
        return new BitmapApplyConsumer2(callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A value that is not a Bitmap throws ClassCastException here.
        PhotoMakeupInternal.onDownloadAndApplySkusSucceeded(this.callback, (Bitmap)value);
    }
}
