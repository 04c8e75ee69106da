package com.renvivel.perfectlib;

import java.util.List;

/**
 * Delivers the built pattern list to VtoDetail.PaletteMajorDetail.onPatternsSuccess; the emitted
 * item must be a List.
 */
public final class VtoDetailListConsumer implements RxFunctions.RxConsumer {
    public final VtoObject.Callback callback;

    public VtoDetailListConsumer(VtoObject.Callback callback2) {
        this.callback = callback2;
    }

    public static RxFunctions.RxConsumer create(VtoObject.Callback callback2) {
        return new VtoDetailListConsumer(callback2);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        VtoDetail.PaletteMajorDetail.onPatternsSuccess(this.callback, (List) obj);
    }
}
