/*
 * Success handler for setting intensities. It casts the emitted value to Bitmap and passes it,
 * with the stored ApplyCallback, to VtoApplierImpl.onSetIntensitiesSucceeded, which decides how
 * the callback receives it.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoApplyConsumer3 implements Consumer {

    public final VtoApplier.ApplyCallback callback;

    public VtoApplyConsumer3(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ApplyCallback callback) {
        return new VtoApplyConsumer3(callback);
    }

    @Override
    public void accept(Object result) throws Exception {
        VtoApplierImpl.onSetIntensitiesSucceeded(callback, (Bitmap) result);
    }
}
