/*
 * Reactive Function that pairs the captured entries list with an emitted ConcurrentHashMap and
 * returns ApplyEffectUtility.queryProductsByGuid(entries, map); if the emitted value is not a
 * ConcurrentHashMap, the cast fails.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class MapMergeFunction2 implements Function
{
    public final List entries;
    public MapMergeFunction2(List entries)
    {
        this.entries = entries;
    }

    public static Function create(List entries)
    {
        return new MapMergeFunction2(entries);
    }

    @Override
    public final Object apply(Object arg) throws Exception
    {
        return ApplyEffectUtility.queryProductsByGuid(entries, (ConcurrentHashMap)arg);
    }
}
