package com.renvivel.perfectlib;

import android.graphics.Bitmap;

/**
 * Success consumer that delivers the final Bitmap to the apply callback.
 */
public final class BitmapConsumer implements RxFunctions.RxConsumer {
    public final VtoApplier.ApplyCallback callback;

    public BitmapConsumer(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.ApplyCallback applyCallback) {
        return new BitmapConsumer(applyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        ApplyHelper.onApplyEffectIdsSucceeded(this.callback, (Bitmap) obj);
    }
}
