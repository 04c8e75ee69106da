/*
 * Maps each emitted Pair through SkuHandler.mapSkuPair together with a ConcurrentHashMap shared
 * across calls, so whatever that method stores in the map is visible to later emissions.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.ConcurrentHashMap;

public final class SkuPairMapper implements Function
{
    public final ConcurrentHashMap map;

    public SkuPairMapper(ConcurrentHashMap map)
    {
        this.map = map;
    }

    public static Function create(ConcurrentHashMap map)
    {
        return new SkuPairMapper(map);
    }

    @Override
    public Object apply(Object obj) throws Exception
    {
        return SkuHandler.mapSkuPair(this.map, (Pair) obj);
    }
}
