/*
 * Passes each incoming value, cast to a List, with the loader, limit, cache strategy and
 * cancelable context captured at creation, to ContentLoader.fetchSkuEffects, and returns whatever
 * that call returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Adapts ContentLoader.fetchSkuEffects to an Rx Function. The limit and cache strategy are
 * fixed when the function is created.
 */
public final class ListProcessFunction implements Function {

    public final DownloadCacheStrategy cacheStrategy;
    /**
     * The same context goes into every call, so all lists mapped by one instance share a single
     * cancelable context.
     */
    public final DownloadTaskCancelable context;
    public final int limit;
    public final ContentLoader processor;

    public ListProcessFunction(ContentLoader processor, int limit, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable context) {
        this.processor = processor;
        this.limit = limit;
        this.cacheStrategy = cacheStrategy;
        this.context = context;
    }

    public static Function create(ContentLoader processor, int limit, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable context) {
        return new ListProcessFunction(processor, limit, cacheStrategy, context);
    }

    @Override
    public final Object apply(final Object apply) throws Exception {
        // A non-List emission fails the cast with ClassCastException, which Rx delivers downstream
        // as an error instead of a result.
        return ContentLoader.fetchSkuEffects(processor, limit, cacheStrategy, context, ((List) apply));
    }
}
