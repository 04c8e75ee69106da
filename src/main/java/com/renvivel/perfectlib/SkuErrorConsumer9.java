package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Stateless error consumer that passes the Throwable to SkuHandler.logDeleteProductsFailed; one
 * shared instance serves all callers.
 */
public final class SkuErrorConsumer9 implements Consumer {

    public static final SkuErrorConsumer9 instance;

    static {
        instance = new SkuErrorConsumer9();
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        SkuHandler.logDeleteProductsFailed((Throwable) obj);
    }
}
