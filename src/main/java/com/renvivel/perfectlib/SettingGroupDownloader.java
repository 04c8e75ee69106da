/*
 * An Rx Function that, given a list of settings, calls ContentLoader.fetchMappedSkus with the
 * loader, expected serial number, cache strategy and cancelable task captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.List;

/**
 * Downloads a batch of settings in one call.
 */
public final class SettingGroupDownloader implements Function {
    public final ContentLoader owner;
    /**
     * Fixed when the function is created, so every batch this instance handles carries the same
     * expected serial number, however the loader's state changes later.
     */
    public final int expectedSN;
    public final DownloadCacheStrategy cacheStrategy;
    public final DownloadTaskCancelable downloadTask;

    public SettingGroupDownloader(ContentLoader owner, int expectedSN, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable downloadTask) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.cacheStrategy = cacheStrategy;
        this.downloadTask = downloadTask;
    }

    public static Function create(ContentLoader owner, int expectedSN, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable downloadTask) {
        return new SettingGroupDownloader(owner, expectedSN, cacheStrategy, downloadTask);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // Returns whatever fetchMappedSkus returns; the input is cast to List without a check.
        return ContentLoader.fetchMappedSkus(owner, expectedSN, cacheStrategy, downloadTask, (List) o);
    }
}
