package com.renvivel.perfectlib;

/**
 * Shared error consumer that passes a Throwable to SkuHandler.logDeleteSkuSetsFailed.
 */
public final class SkuErrorConsumer7 implements RxFunctions.RxConsumer {
    public static final SkuErrorConsumer7 INSTANCE = new SkuErrorConsumer7();

    public static RxFunctions.RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.logDeleteSkuSetsFailed((Throwable) obj);
    }
}
