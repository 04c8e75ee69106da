package com.renvivel.perfectlib;

/**
 * Stateless singleton that passes a failure to SkuHandler.logDownloadProductsFailed; it only logs
 * and does not notify any callback.
 */
public final class SkuErrorLogger implements RxFunctions.RxConsumer {
    public static final SkuErrorLogger instance = new SkuErrorLogger();

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        SkuHandler.logDownloadProductsFailed((Throwable) obj);
    }
}
