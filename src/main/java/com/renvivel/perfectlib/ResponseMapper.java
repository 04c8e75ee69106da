package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import skucache.CacheFetch;

/**
 * Stateless function shared as one instance, converting a cache FetchState into the result of
 * SkuCacheStrategyHelper.mapFetchState.
 */
public final class ResponseMapper implements Function
{
    public static final ResponseMapper INSTANCE;
    
    static {
        INSTANCE = new ResponseMapper();
    }
    
    public static Function getInstance() {
        return ResponseMapper.INSTANCE;
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        // Emissions must be CacheFetch.FetchState values, or the cast throws.
        return SkuCacheStrategyHelper.mapFetchState((CacheFetch.FetchState)o);
    }
}
