/*
 * Shared consumer that ignores its input and calls SkuHandler.logDeleteSkuSetsCompleted on each
 * emission.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class SkuResetConsumer implements Consumer {
    public static final SkuResetConsumer INSTANCE = new SkuResetConsumer();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The emitted value is never read.
        SkuHandler.logDeleteSkuSetsCompleted();
    }
}
