/*
 * Mapping step that resolves each emitted String key through SkuHandler.lookupSku, passing a
 * concurrent product cache and two maps captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SkuMapLookupFunction implements Function {
    /**
     * The maps are held by reference, so changes made to them elsewhere show up in later lookups.
     */
    public final ConcurrentHashMap productCache;
    public final Map firstMap;
    public final Map secondMap;

    public SkuMapLookupFunction(ConcurrentHashMap productCache, Map firstMap, Map secondMap) {
        this.productCache = productCache;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
    }

    public static Function create(ConcurrentHashMap productCache, Map firstMap, Map secondMap) {
        return new SkuMapLookupFunction(productCache, firstMap, secondMap);
    }

    @Override
    public Object apply(Object value) throws Exception {
        // Input that is not a String fails the cast.
        return SkuHandler.lookupSku(this.productCache, this.firstMap, this.secondMap, (String)value);
    }
}
