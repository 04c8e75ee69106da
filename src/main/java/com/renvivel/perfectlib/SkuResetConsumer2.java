/*
 * Stateless RxJava Consumer that ignores its item and logs that product deletion finished, via
 * SkuHandler.logDeleteProductsCompleted. get() returns the shared INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Lambda class
 */
public final class SkuResetConsumer2 implements Consumer {
    public static Consumer get() {
        return INSTANCE;
    }

    public static final SkuResetConsumer2 INSTANCE = new SkuResetConsumer2();

    @Override
    public final void accept(Object ignored) throws Exception {
        SkuHandler.logDeleteProductsCompleted();
    }
}
