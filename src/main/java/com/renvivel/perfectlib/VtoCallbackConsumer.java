package com.renvivel.perfectlib;

import java.util.List;

public final class VtoCallbackConsumer implements RxConsumer {

    public final VtoObject.Callback callback;

    public VtoCallbackConsumer(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static RxConsumer create(VtoObject.Callback callback) {
        return new VtoCallbackConsumer(callback);
    }

    /**
     * Passes the emitted List to the palette success handler along with the callback.
     */
    @Override
    public final void accept(final Object accept) throws Exception {
        VtoPattern.PaletteMajorSuccessFunction.onPaletteMajorSuccess(callback, ((List) accept));
    }
}
