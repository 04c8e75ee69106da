package com.renvivel.perfectlib;

import java.util.List;

/**
 * Success consumer that passes the emitted List and the captured VtoObject.Callback to
 * EarringsDetail.onWearingStylesSuccess.
 */
public final class VtoDetailsConsumer implements RxFunctions.RxConsumer {

    public final VtoObject.Callback a;

    public VtoDetailsConsumer(VtoObject.Callback callback) {
        this.a = callback;
    }

    public static RxFunctions.RxConsumer create(VtoObject.Callback callback) {
        return new VtoDetailsConsumer(callback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        VtoDetail.EarringsDetail.onWearingStylesSuccess(this.a, (List) obj);
    }
}
