/*
 * Stateless RxJava error consumer, shared through one instance, that passes each throwable to
 * SkuHandler.logDeleteSkuSetsFailed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuErrorConsumer7 implements Consumer {
    public static final SkuErrorConsumer7 INSTANCE = new SkuErrorConsumer7();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.logDeleteSkuSetsFailed((Throwable) obj);
    }
}
