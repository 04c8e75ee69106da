package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Logs a capture event failure through the loader; the item must be a Throwable.
 */
public final class SkuErrorConsumer3 implements Consumer {
    public final ContentLoader handler;

    public SkuErrorConsumer3(ContentLoader handler) {
        this.handler = handler;
    }

    public static Consumer create(ContentLoader handler) {
        return new SkuErrorConsumer3(handler);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        ContentLoader.logCaptureEventFailure(handler, (Throwable) arg);
    }
}
