/*
 * Passes a successful result on to the clear-all-effects success handler. Each emitted item is
 * cast to Bitmap and handed to PhotoMakeupInternal together with the callback captured at
 * creation.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Lambda class
 */
public final class BitmapApplyConsumer3 implements Consumer {
    public static Consumer create(VtoApplier.ApplyCallback callback) {
        return new BitmapApplyConsumer3(callback);
    }

    public final VtoApplier.ApplyCallback callback;

    public BitmapApplyConsumer3(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object bitmap) throws Exception {
        // The Consumer interface is untyped, so the cast supplies the Bitmap type.
        PhotoMakeupInternal.onClearAllEffectsSucceeded(callback, (Bitmap) bitmap);
    }
}
