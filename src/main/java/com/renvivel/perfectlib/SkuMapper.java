package com.renvivel.perfectlib;

/**
 * Stateless mapper converting one SKU list entry from the response into the handler's form.
 */
public final class SkuMapper implements ResultFunctions.ConfigFunction {
    public final Object apply(Object object) {
        return SkuHandler.convertSkuEntry((SkuResponses.SkuListResponse.SkuEntry)object);
    }

    public static ResultFunctions.ConfigFunction getInstance() {
        return INSTANCE;
    }

    public SkuMapper() {
    }

    public static final SkuMapper INSTANCE = new SkuMapper();
}
