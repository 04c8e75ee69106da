/*
 * Packages one call to the static BaseNecklaceApplier.downloadAndApplySkus as a Callable. At
 * construction it captures the applier instance, an int flags value, a raw list of URLs, the cache
 * strategy and a cancelable session. Nothing runs until call, so the download happens on whatever
 * thread executes it, and its result is returned unchanged.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadCallable2 implements Callable {

    public final BaseNecklaceApplier downloader;
    public final int flags;
    public final List urls;
    public final DownloadCacheStrategy cacheStrategy;
    public final DownloadTaskCancelable session;

    public DownloadCallable2(BaseNecklaceApplier downloader, int flags, List urls, DownloadCacheStrategy downloadCacheStrategy, DownloadTaskCancelable session) {
        this.downloader = downloader;
        this.flags = flags;
        this.urls = urls;
        this.cacheStrategy = downloadCacheStrategy;
        this.session = session;
    }

    public static Callable create(BaseNecklaceApplier downloader, int flags, List urls, DownloadCacheStrategy downloadCacheStrategy, DownloadTaskCancelable session) {
        return new DownloadCallable2(downloader, flags, urls, downloadCacheStrategy, session);
    }

    @Override
    public Object call() throws Exception {
        return BaseNecklaceApplier.downloadAndApplySkus(this.downloader, this.flags, this.urls, this.cacheStrategy, this.session);
    }
}
