/*
 * Consumer that takes the List emitted by a download stream and finishes the work in
 * ContentLoader.applyMappedSettings. The constructor captures everything that call needs besides
 * the emitted list: the loader, the original list, a start value, a count, the cache strategy, the
 * bitmap callback and the cancel handle. accept passes all of them through unchanged and puts the
 * emitted list last.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadResultConsumer implements Consumer {
    public final ContentLoader.BitmapCallback callback;
    public final int count;
    public final DownloadTaskCancelable helper;
    public final List list;
    public final ContentLoader applier;
    public final int start;
    public final DownloadCacheStrategy strategy;

    /**
     * The two ints are stored as start and then count. Swapping them at a call site still compiles
     * but changes what applyMappedSettings receives.
     */
    public DownloadResultConsumer(ContentLoader vtoEffectApplier, List list2, int i, int i2, DownloadCacheStrategy downloadCacheStrategy, ContentLoader.BitmapCallback bitmapCallback, DownloadTaskCancelable downloadTaskCancelable) {
        this.applier = vtoEffectApplier;
        this.list = list2;
        this.start = i;
        this.count = i2;
        this.strategy = downloadCacheStrategy;
        this.callback = bitmapCallback;
        this.helper = downloadTaskCancelable;
    }

    public static Consumer create(ContentLoader vtoEffectApplier, List list2, int i, int i2, DownloadCacheStrategy downloadCacheStrategy, ContentLoader.BitmapCallback bitmapCallback, DownloadTaskCancelable downloadTaskCancelable) {
        return new DownloadResultConsumer(vtoEffectApplier, list2, i, i2, downloadCacheStrategy, bitmapCallback, downloadTaskCancelable);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The argument order here must match applyMappedSettings exactly: loader, original list,
        // start, count, strategy, callback, cancel handle, emitted list.
        ContentLoader.applyMappedSettings(this.applier, this.list, this.start, this.count, this.strategy, this.callback, this.helper, (List) obj);
    }
}
