/*
 * Error Consumer: it hands the received Throwable and the stored callback to
 * SkuHandler.failGetSkuSetInfos. The callback is fixed at creation, and every error this instance
 * receives goes to it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuSetErrorConsumer implements Consumer {
    public final SkuHandler.GetSkuSetInfosWithGuidsCallback callback;

    public SkuSetErrorConsumer(SkuHandler.GetSkuSetInfosWithGuidsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(SkuHandler.GetSkuSetInfosWithGuidsCallback callback) {
        return new SkuSetErrorConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.failGetSkuSetInfos(callback, (Throwable) obj);
    }
}
