package com.renvivel.perfectlib;

/**
 * Shared stateless converter from a SKU list entry to a SKU set.
 */
public final class SkuSetFunction implements ResultFunctions.ConfigFunction {
    public static final SkuSetFunction INSTANCE = new SkuSetFunction();

    public static ResultFunctions.ConfigFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) {
        return SkuHandler.convertSkuEntry((SkuResponses.SkuListResponse.SkuEntry) obj);
    }
}
