/*
 * Adapts SkuHandler.filterSku to an RxJava Predicate. A ConcurrentHashMap, a Map and a Collection
 * are bound at construction, and each String tested is checked against them.
 */
package com.renvivel.perfectlib;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class SkuFilterPredicate implements Predicate
{
    /**
     * All three fields keep the caller's own objects, so changes made elsewhere are seen by later
     * test calls.
     */
    public final ConcurrentHashMap cache;
    public final Map lookup;
    public final Collection collection;

    public SkuFilterPredicate(ConcurrentHashMap cache, Map lookup, Collection collection)
    {
        this.cache = cache;
        this.lookup = lookup;
        this.collection = collection;
    }

    public static Predicate create(ConcurrentHashMap cache, Map lookup, Collection collection)
    {
        return new SkuFilterPredicate(cache, lookup, collection);
    }

    @Override
    public boolean test(Object arg1) throws Exception
    {
        // The item is cast to String (null passes as null), and filterSku's boolean is returned as
        // the result of the test.
        return SkuHandler.filterSku(cache, lookup, collection, (String)arg1);
    }
}
