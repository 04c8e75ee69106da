package com.renvivel.perfectlib;

/**
 * A shared consumer that only logs a failed cache-first SKU set load.
 */
public final class ErrorLogConsumer implements RxFunctions.RxConsumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    public static RxFunctions.RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        CacheCleaner.logSkuSetCacheFirstFailed((Throwable) obj);
    }
}
