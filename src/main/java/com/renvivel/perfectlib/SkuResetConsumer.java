package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxConsumer;

/**
 * Logs that SKU set deletion completed; the item is ignored.
 */
public final class SkuResetConsumer implements RxConsumer {
    public static final SkuResetConsumer INSTANCE = new SkuResetConsumer();

    public static RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.logDeleteSkuSetsCompleted();
    }
}
