package com.renvivel.perfectlib;

/**
 * Logs a capture event failure through the loader; the item must be a Throwable.
 */
public final class SkuErrorConsumer3 implements RxInterfaces.RxConsumer {
    public final ContentLoader handler;

    public SkuErrorConsumer3(ContentLoader handler) {
        this.handler = handler;
    }

    public static RxInterfaces.RxConsumer create(ContentLoader handler) {
        return new SkuErrorConsumer3(handler);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        ContentLoader.logCaptureEventFailure(handler, (Throwable) arg);
    }
}
