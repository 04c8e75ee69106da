package com.renvivel.perfectlib;

/**
 * Stateless, shared as one INSTANCE; converts a FetchEntry into an SKU result.
 */
public final class SkuResponseMapper implements ResultFunctions.Function3 {
    public static final SkuResponseMapper INSTANCE = new SkuResponseMapper();

    public static ResultFunctions.Function3 instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        // Any other input type throws ClassCastException.
        return SkuHandler.toSkuResult((ResourceRegistry.FetchCallbacks.FetchEntry)value);
    }
}
