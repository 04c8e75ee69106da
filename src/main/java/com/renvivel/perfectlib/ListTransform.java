/*
 * Reactive Function that passes each emitted List to ContentLoader.fetchMappedSkus, along with a
 * loader, a count, a cache strategy and a DownloadTaskCancelable fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListTransform implements Function {
    public final ContentLoader loader;
    /**
     * Set from the constructor's int argument and forwarded untouched; nothing here checks its
     * range.
     */
    public final int maxCount;
    public final DownloadCacheStrategy strategy;
    public final DownloadTaskCancelable cache;

    public ListTransform(final ContentLoader loader, final int i, final DownloadCacheStrategy strategy, final DownloadTaskCancelable cache) {
        this.loader = loader;
        this.maxCount = i;
        this.strategy = strategy;
        this.cache = cache;
    }

    public static Function create(final ContentLoader loader, final int i, final DownloadCacheStrategy strategy, final DownloadTaskCancelable cache) {
        return new ListTransform(loader, i, strategy, cache);
    }

    @Override
    public final Object apply(final Object object) throws Exception {
        // The four stored values come first and the emitted List comes last, matching the static
        // method's parameter order.
        return ContentLoader.fetchMappedSkus(loader, maxCount, strategy, cache, (List)object);
    }
}
