package com.renvivel.perfectlib;

import java.util.Map;

/**
 * Stateless bi-consumer shared as a singleton; it puts a product info into the given map.
 */
public final class SkuProductConsumer implements RxFunctions.RxBiConsumer {

    public static final SkuProductConsumer INSTANCE = new SkuProductConsumer();

    public static RxFunctions.RxBiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj, Object obj2) throws Exception {
        // Both casts throw ClassCastException if the stream carries other types.
        SkuHandler.putProductInfo((Map) obj, (ProductInfo) obj2);
    }
}
