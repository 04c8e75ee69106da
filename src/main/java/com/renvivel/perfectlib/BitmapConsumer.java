/*
 * Success consumer for a Bitmap stream: each emitted Bitmap goes, with the captured apply
 * callback, to ApplyHelper.onApplyEffectIdsSucceeded.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class BitmapConsumer implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public BitmapConsumer(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static Consumer create(VtoApplier.ApplyCallback applyCallback) {
        return new BitmapConsumer(applyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Emitted items must be Bitmap instances; any other type throws ClassCastException here.
        ApplyHelper.onApplyEffectIdsSucceeded(this.callback, (Bitmap) obj);
    }
}
