/*
 * Receives the List emitted by an RxJava stream and calls ContentLoader.onSkusMapped with it plus
 * six values fixed at construction: the loader, two counts, the cache strategy, the download
 * callback and the cancelable task. The consumer keeps no state beyond these, so each emission
 * gets the same arguments apart from the list.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadListConsumer implements Consumer {
    public final ContentLoader owner;
    /**
     * minCount and maxCount are handed on unchanged; their order relative to each other is not
     * checked here.
     */
    public final int minCount;
    public final int maxCount;
    public final DownloadCacheStrategy strategy;
    public final ContentLoader.DownloadCallback callback;
    /**
     * The cancelable download task, passed as the sixth argument to onSkusMapped.
     */
    public final com.renvivel.perfectlib.internal.DownloadTaskCancelable source;

    public DownloadListConsumer(final ContentLoader owner, final int minCount, final int maxCount, final DownloadCacheStrategy dcs, final ContentLoader.DownloadCallback downloadCallback, final com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable) {
        this.owner = owner;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.strategy = dcs;
        this.callback = downloadCallback;
        this.source = downloadTaskCancelable;
    }

    public static Consumer create(final ContentLoader owner, final int minCount, final int maxCount, final DownloadCacheStrategy dcs, final ContentLoader.DownloadCallback downloadCallback, final com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable) {
        return new DownloadListConsumer(owner, minCount, maxCount, dcs, downloadCallback, downloadTaskCancelable);
    }

    @Override
    public final void accept(final Object obj) throws Exception {
        // The argument order must match onSkusMapped; both counts are ints, so swapping them would
        // still compile.
        ContentLoader.onSkusMapped(owner, minCount, maxCount, strategy, callback, source, (List) obj);
    }
}
