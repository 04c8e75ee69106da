package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Function which extracts the sku guid of a sku item.
 */
public final class ValueExtractFunction implements Function
{

    /**
     * Stateless, so a single shared instance serves every caller.
     */
    public static final ValueExtractFunction INSTANCE = new ValueExtractFunction();

    public static Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object x)
    {
        return ((SkuInfoHolder.SkuItem) x).getSkuGuid();
    }
}
