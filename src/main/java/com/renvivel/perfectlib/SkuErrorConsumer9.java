package com.renvivel.perfectlib;

/**
 * Stateless error consumer that passes the Throwable to SkuHandler.logDeleteProductsFailed; one
 * shared instance serves all callers.
 */
public final class SkuErrorConsumer9 implements RxFunctions.RxConsumer {

    public static final SkuErrorConsumer9 instance;

    static {
        instance = new SkuErrorConsumer9();
    }

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        SkuHandler.logDeleteProductsFailed((Throwable) obj);
    }
}
