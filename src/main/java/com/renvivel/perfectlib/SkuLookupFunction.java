package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

/**
 * Function which launches a sku lookup with map and sku guid
 */
public final class SkuLookupFunction implements Function
{

    public final Map skuMap;

    public SkuLookupFunction(Map m)
    {
        skuMap = m;
    }

    public static Function create(Map skuMap)
    {
        return new SkuLookupFunction(skuMap);
    }

    @Override
    public Object apply(Object x) throws Exception
    {
        return SkuHandler.findSku(skuMap, (String) x);
    }

}
