/*
 * Casts an error signal to Throwable and routes it to
 * VtoDetail.EarringsDetail.onWearingStylesError with the VtoObject.Callback bound at construction;
 * VtoDetailsConsumer handles the matching success path.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoDetailErrorConsumer implements Consumer {

    public final VtoObject.Callback a;

    public VtoDetailErrorConsumer(VtoObject.Callback callback) {
        this.a = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoDetailErrorConsumer(callback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        VtoDetail.EarringsDetail.onWearingStylesError(this.a, (Throwable) obj);
    }
}
