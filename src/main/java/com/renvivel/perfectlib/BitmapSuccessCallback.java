/*
 * Adapts ContentLoader.onSkusMapped to a reactive Consumer. The constructor captures the loader,
 * both serial numbers, the cache strategy, the callback and the download task. When the upstream
 * emits, accept forwards all of them unchanged together with the emitted list, so the mapped
 * settings reach the download-and-apply step with the same context they were requested with.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Hands the settings with their product GUIDs found to the download-and-apply step.
 */
public final class BitmapSuccessCallback implements Consumer {
    public final ContentLoader owner;
    public final int downloadSn;
    public final int applySn;
    public final DownloadCacheStrategy cacheStrategy;
    public final ContentLoader.BitmapCallback callback;
    public final DownloadTaskCancelable downloadTask;

    public BitmapSuccessCallback(ContentLoader owner, int downloadSn, int applySn, DownloadCacheStrategy cacheStrategy, ContentLoader.BitmapCallback callback, DownloadTaskCancelable downloadTask) {
        this.owner = owner;
        this.downloadSn = downloadSn;
        this.applySn = applySn;
        this.cacheStrategy = cacheStrategy;
        this.callback = callback;
        this.downloadTask = downloadTask;
    }

    public static Consumer create(ContentLoader owner, int downloadSn, int applySn, DownloadCacheStrategy cacheStrategy, ContentLoader.BitmapCallback callback, DownloadTaskCancelable downloadTask) {
        return new BitmapSuccessCallback(owner, downloadSn, applySn, cacheStrategy, callback, downloadTask);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The emitted value must be a List; any other type throws ClassCastException here, which
        // the reactive chain then reports as an error instead of a success.
        ContentLoader.onSkusMapped(owner, downloadSn, applySn, cacheStrategy, callback, downloadTask, (List) o);
    }
}
