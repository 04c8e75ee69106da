package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer that passes the failure, with the sku set and callback it captured, to the
 * applier's mapSkusFailure handler.
 */
public final class ApplyErrorConsumer4 implements Consumer {
    public final VtoEffectApplier target;
    public final CollectionUtils.VtoTarget skuSetInfo;
    public final VtoEffectApplier.BitmapCallback callback;

    public ApplyErrorConsumer4(VtoEffectApplier target, CollectionUtils.VtoTarget skuSetInfo, VtoEffectApplier.BitmapCallback callback) {
        this.target = target;
        this.skuSetInfo = skuSetInfo;
        this.callback = callback;
    }

    public static Consumer create(VtoEffectApplier target, CollectionUtils.VtoTarget skuSetInfo, VtoEffectApplier.BitmapCallback callback) {
        return new ApplyErrorConsumer4(target, skuSetInfo, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        VtoEffectApplier.mapSkusFailure(target, skuSetInfo, callback, (Throwable) o);
    }
}
