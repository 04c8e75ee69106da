/*
 * Casts each received value to a List and passes it, with the VtoObject.Callback captured at
 * creation, to VtoPattern.PaletteMajorSuccessFunction.onPaletteMajorSuccess.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoCallbackConsumer implements Consumer {

    public final VtoObject.Callback callback;

    public VtoCallbackConsumer(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoCallbackConsumer(callback);
    }

    @Override
    public final void accept(final Object accept) throws Exception {
        VtoPattern.PaletteMajorSuccessFunction.onPaletteMajorSuccess(callback, ((List) accept));
    }
}
