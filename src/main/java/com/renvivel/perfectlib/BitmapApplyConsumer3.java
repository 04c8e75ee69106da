package com.renvivel.perfectlib;

import android.graphics.Bitmap;

/**
 * Lambda class
 */
public final class BitmapApplyConsumer3 implements RxFunctions.RxConsumer {
    /**
     * Binds the callback that receives the resulting bitmap.
     */
    public static RxFunctions.RxConsumer create(VtoApplier.ApplyCallback callback) {
        return new BitmapApplyConsumer3(callback);
    }

    public final VtoApplier.ApplyCallback callback;

    public BitmapApplyConsumer3(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object bitmap) throws Exception {
        // The emitted value must be a Bitmap; another type throws ClassCastException before the
        // callback is reached.
        PhotoMakeupInternal.onClearAllEffectsSucceeded(callback, (Bitmap) bitmap);
    }
}
