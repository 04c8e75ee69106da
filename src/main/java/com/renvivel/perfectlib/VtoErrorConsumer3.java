/*
 * Error handler that casts each received value to Throwable and passes it, with the VtoObject
 * callback given at construction, to VtoDetail.PaletteMajorDetail.onPalettesError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoErrorConsumer3 implements Consumer {
    public final VtoObject.Callback callback;

    public VtoErrorConsumer3(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoErrorConsumer3(callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        VtoDetail.PaletteMajorDetail.onPalettesError(this.callback, (Throwable)value);
    }
}
