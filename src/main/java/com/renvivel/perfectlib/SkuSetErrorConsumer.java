package com.renvivel.perfectlib;

/**
 * Routes a stream error to the callback through SkuHandler.failGetSkuSetInfos. The element must be
 * a Throwable.
 */
public final class SkuSetErrorConsumer implements RxFunctions.RxConsumer {
    public final SkuHandler.GetSkuSetInfosWithGuidsCallback callback;

    public SkuSetErrorConsumer(SkuHandler.GetSkuSetInfosWithGuidsCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(SkuHandler.GetSkuSetInfosWithGuidsCallback callback) {
        return new SkuSetErrorConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.failGetSkuSetInfos(callback, (Throwable) obj);
    }
}
