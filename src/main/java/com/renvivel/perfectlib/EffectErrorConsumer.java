/*
 * Error consumer that forwards a Throwable to MakeupCamInternal.onProductGuidError along with the
 * product GUID list and apply callback captured when the subscription was set up.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class EffectErrorConsumer implements Consumer {
    public final ApplyInfo.ProductGuidList productGuids;
    public final VtoApplier.ApplyCallback callback;

    public EffectErrorConsumer(ApplyInfo.ProductGuidList productGuids, VtoApplier.ApplyCallback callback) {
        this.productGuids = productGuids;
        this.callback = callback;
    }

    public static Consumer create(ApplyInfo.ProductGuidList productGuids, VtoApplier.ApplyCallback callback) {
        return new EffectErrorConsumer(productGuids, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // A static call: no MakeupCamInternal instance is needed, only the two captured values.
        MakeupCamInternal.onProductGuidError(this.productGuids, this.callback, (Throwable) obj);
    }
}
