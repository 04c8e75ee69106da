/*
 * Routes each emitted List to VtoDetail.EarringsDetail.onWearingStylesSuccess with the
 * VtoObject.Callback bound at construction; VtoDetailErrorConsumer covers the failure path.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoDetailsConsumer implements Consumer {

    public final VtoObject.Callback a;

    public VtoDetailsConsumer(VtoObject.Callback callback) {
        this.a = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoDetailsConsumer(callback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // A raw List cast; element types are not checked here.
        VtoDetail.EarringsDetail.onWearingStylesSuccess(this.a, (List) obj);
    }
}
