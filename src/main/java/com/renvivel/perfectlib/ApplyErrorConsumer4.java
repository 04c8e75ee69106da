package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer that passes the failure, with the sku set and callback it captured, to the
 * applier's mapSkusFailure handler.
 */
public final class ApplyErrorConsumer4 implements Consumer {
    public final ContentLoader target;
    public final CollectionUtils.VtoTarget skuSetInfo;
    public final ContentLoader.BitmapCallback callback;

    public ApplyErrorConsumer4(ContentLoader target, CollectionUtils.VtoTarget skuSetInfo, ContentLoader.BitmapCallback callback) {
        this.target = target;
        this.skuSetInfo = skuSetInfo;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader target, CollectionUtils.VtoTarget skuSetInfo, ContentLoader.BitmapCallback callback) {
        return new ApplyErrorConsumer4(target, skuSetInfo, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        ContentLoader.mapSkusFailure(target, skuSetInfo, callback, (Throwable) o);
    }
}
