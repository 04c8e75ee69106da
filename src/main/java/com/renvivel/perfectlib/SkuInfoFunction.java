package com.renvivel.perfectlib;

/**
 * Shared function that converts a LookColor into a SkuInfo.
 */
public final class SkuInfoFunction implements ResultFunctions.Function3
{
    public static final SkuInfoFunction INSTANCE = new SkuInfoFunction();

    public static ResultFunctions.Function3 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg1)
    {
        // The argument must be a LookModels.LookColor.
        return SkuInfo.fromLookColor((LookModels.LookColor)arg1);
    }
}
