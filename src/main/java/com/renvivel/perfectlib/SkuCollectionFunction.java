/*
 * Maps each emitted List through SkuHandler.mapSkuList, together with a collection and three maps
 * captured at construction, one of which is a ConcurrentHashMap, and returns the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SkuCollectionFunction implements Function {
    public final Collection items;
    public final Map mapping;
    /**
     * The same map instances are reused for every item, so any changes mapSkuList makes to them
     * are visible to later calls.
     */
    public final ConcurrentHashMap concurrentCache;
    public final Map lookup;

    /**
     * The parameter names differ from the field names: tagLookup is stored as mapping, and
     * availableTagLookup as lookup.
     */
    public SkuCollectionFunction(final Collection collection, final Map tagLookup, final ConcurrentHashMap concurrentHashMap, final Map availableTagLookup) {
        this.items = collection;
        this.mapping = tagLookup;
        this.concurrentCache = concurrentHashMap;
        this.lookup = availableTagLookup;
    }

    public static Function create(final Collection items, final Map mapping, final ConcurrentHashMap concurrentCache, final Map lookup) {
        return new SkuCollectionFunction(items, mapping, concurrentCache, lookup);
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // The arguments follow the field order, with the emitted list last.
        return SkuHandler.mapSkuList(this.items, this.mapping, this.concurrentCache, this.lookup, (List) obj);
    }
}
