package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Holds the paging, cache and cancel settings captured at creation and forwards them, with the
 * mapped SKU list it receives, to the ring-aware download handler.
 */
public final class DownloadConsumer implements Consumer {
    public final int pageCount;
    public final DownloadCacheStrategy cacheStrategy;
    public final ContentLoader.BitmapCallback callback;
    public final ContentLoader downloader;
    public final DownloadTaskCancelable listener;
    public final int pageSize;
    public final List skuIds;
    public DownloadConsumer(ContentLoader vtoEffectApplier, int i, int i2, DownloadCacheStrategy downloadCacheStrategy, ContentLoader.BitmapCallback bitmapCallback, DownloadTaskCancelable taskCancelable, List list) {
        this.downloader = vtoEffectApplier;
        this.pageSize = i;
        this.pageCount = i2;
        this.cacheStrategy = downloadCacheStrategy;
        this.callback = bitmapCallback;
        this.listener = taskCancelable;
        this.skuIds = list;
    }

    public static Consumer create(ContentLoader vtoEffectApplier, int i, int i2, DownloadCacheStrategy downloadCacheStrategy, ContentLoader.BitmapCallback bitmapCallback, DownloadTaskCancelable taskCancelable, List list) {
        return new DownloadConsumer(vtoEffectApplier, i, i2, downloadCacheStrategy, bitmapCallback, taskCancelable, list);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ContentLoader.onSkusMappedWithRing(this.downloader, this.pageSize, this.pageCount, this.cacheStrategy, this.callback, this.listener, this.skuIds, (List) obj);
    }
}
