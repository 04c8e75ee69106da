package com.renvivel.perfectlib;

/**
 * Stateless mapping from SKU metadata to a SKU result; a single shared instance is enough.
 */
public final class SkuResultFunction implements CoreTypes.Function3 {

    public static final SkuResultFunction INSTANCE = new SkuResultFunction();

    public static CoreTypes.Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object arg) {
        return SkuHandler.toSkuResult((SkuInfoHolder.SkuMetadata) arg);
    }
}
