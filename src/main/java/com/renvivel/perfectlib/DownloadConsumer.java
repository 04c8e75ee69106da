/*
 * Bridges a reactive stream to ContentLoader: the constructor captures the loader, the two serial
 * numbers, the cache strategy, the callback, the cancelable task and the ring positions. accept
 * then passes all of them, together with the list it receives, to
 * ContentLoader.onSkusMappedWithRing.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Hands the settings with their product GUIDs found, and the ring positions, to the download-and-apply step.
 */
public final class DownloadConsumer implements Consumer {
    public final ContentLoader owner;
    /**
     * Both serial numbers are passed through unchanged; this class never compares or alters them.
     */
    public final int downloadSn;
    public final int applySn;
    public final DownloadCacheStrategy cacheStrategy;
    public final ContentLoader.BitmapCallback callback;
    public final DownloadTaskCancelable downloadTask;
    public final List ringPositions;

    public DownloadConsumer(ContentLoader owner, int downloadSn, int applySn, DownloadCacheStrategy cacheStrategy, ContentLoader.BitmapCallback callback, DownloadTaskCancelable downloadTask, List ringPositions) {
        this.owner = owner;
        this.downloadSn = downloadSn;
        this.applySn = applySn;
        this.cacheStrategy = cacheStrategy;
        this.callback = callback;
        this.downloadTask = downloadTask;
        this.ringPositions = ringPositions;
    }

    public static Consumer create(ContentLoader owner, int downloadSn, int applySn, DownloadCacheStrategy cacheStrategy, ContentLoader.BitmapCallback callback, DownloadTaskCancelable downloadTask, List ringPositions) {
        return new DownloadConsumer(owner, downloadSn, applySn, cacheStrategy, callback, downloadTask, ringPositions);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The received item must be a List or the cast fails with ClassCastException, and any
        // exception from onSkusMappedWithRing propagates out of accept to the stream.
        ContentLoader.onSkusMappedWithRing(owner, downloadSn, applySn, cacheStrategy, callback, downloadTask, ringPositions, (List) o);
    }
}
