/*
 * Filters a reactive stream of String keys against a shared ConcurrentHashMap: test passes each
 * key to ApplyEffectUtility.isNotInMap, and a filter keeps the key only when that returns true.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.ConcurrentHashMap;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class CachedKeyPredicate implements Predicate
{
    public final ConcurrentHashMap cache;

    public CachedKeyPredicate(ConcurrentHashMap cache)
    {
        this.cache = cache;
    }

    public static Predicate create(ConcurrentHashMap cache)
    {
        return new CachedKeyPredicate(cache);
    }

    @Override
    public boolean test(Object arg0) throws Exception
    {
        return ApplyEffectUtility.isNotInMap(this.cache, (String) arg0);
    }
}
