/*
 * A stateless Guava Function, shared as one INSTANCE, that converts a LookModels.LookColor into a
 * SkuInfo through SkuInfo.fromLookColor.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuInfoFunction implements Function
{
    public static final SkuInfoFunction INSTANCE = new SkuInfoFunction();

    public static Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg1)
    {
        // Any other argument type throws ClassCastException before the conversion runs.
        return SkuInfo.fromLookColor((LookModels.LookColor)arg1);
    }
}
