package com.renvivel.perfectlib;

/**
 * Shared stateless converter from a LookData.LookColor to a SkuInfo.
 */
public final class SkuInfoFunction2 implements ResultFunctions.ConfigFunction {
    public static final SkuInfoFunction2 INSTANCE = new SkuInfoFunction2();

    public static ResultFunctions.ConfigFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) {
        return SkuInfo.fromLookColor((LookData.LookColor) obj);
    }
}
