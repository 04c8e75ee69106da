package com.renvivel.perfectlib;

import java.util.HashMap;

/**
 * Stateless bi-consumer that stores each mask info into the HashMap it is given.
 */
public final class HashMapConsumer implements RxFunctions.RxBiConsumer {

    public static final HashMapConsumer INSTANCE = new HashMapConsumer();

    public static RxFunctions.RxBiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws Exception {
        // The first argument must be a HashMap, not just any Map, or the cast throws.
        ProductMaskHelper.putMaskInfo((HashMap) obj, (SkuInfoHolder.ProductMaskInfo) obj2);
    }
}
