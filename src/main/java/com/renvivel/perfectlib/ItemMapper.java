/*
 * Stateless shared mapper that converts each SkuFetch.FetchCallbacks.FetchRequest into the value
 * of CacheCleaner.fromFetchRequest; any other input type fails on the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ItemMapper implements Function {
    public static final ItemMapper instance = new ItemMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return CacheCleaner.fromFetchRequest((SkuFetch.FetchCallbacks.FetchRequest) obj);
    }
}
