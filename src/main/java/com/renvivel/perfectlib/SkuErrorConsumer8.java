/*
 * Stateless RxJava Consumer that logs a clear-all failure via SkuHandler.logClearAllFailed for
 * each Throwable it receives. get() returns the shared INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Lambda class
 */
public final class SkuErrorConsumer8 implements Consumer {
    public static Consumer get() {
        return INSTANCE;
    }

    public static final SkuErrorConsumer8 INSTANCE = new SkuErrorConsumer8();

    @Override
    public final void accept(Object e) throws Exception {
        SkuHandler.logClearAllFailed((Throwable) e);
    }
}
