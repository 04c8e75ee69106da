package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Captures the full download context and applies the mapped settings when a list arrives.
 */
public final class DownloadListConsumer2 implements Consumer {
    public final DownloadCacheStrategy cacheStrategy;
    public final List extraList;
    public final ContentLoader owner;
    public final List list;
    public final ContentLoader.DownloadCallback listener;
    public final int maxCount;
    public final int offset;
    public final DownloadTaskCancelable options;

    /**
     * maxCount and offset are stored separately from list and extraList, and both lists pass
     * through unchanged.
     */
    public DownloadListConsumer2(final ContentLoader contentLoader, final List list, final int maxCount, final int offset, final DownloadCacheStrategy cacheStrategy, final ContentLoader.DownloadCallback listener, final DownloadTaskCancelable options, final List extraList) {
        this.owner = contentLoader;
        this.list = list;
        this.maxCount = maxCount;
        this.offset = offset;
        this.cacheStrategy = cacheStrategy;
        this.listener = listener;
        this.options = options;
        this.extraList = extraList;
    }

    public static Consumer create(final ContentLoader contentLoader, final List list, final int n, final int n2, final DownloadCacheStrategy downloadCacheStrategy, final ContentLoader.DownloadCallback downloadCallback, final DownloadTaskCancelable downloadTaskCancelable, final List list2) {
        return new DownloadListConsumer2(contentLoader, list, n, n2, downloadCacheStrategy, downloadCallback, downloadTaskCancelable, list2);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        // The argument order must match applyMappedSettingsWithRing exactly. The two int
        // parameters, maxCount then offset, are easy to swap. The emitted List comes last.
        ContentLoader.applyMappedSettingsWithRing(this.owner, this.list, this.maxCount, this.offset, this.cacheStrategy, this.listener, this.options, this.extraList, (List) o);
    }
}
