/*
 * Reactive mapping step that turns an ApplyResults.AppliedResultData into whatever
 * ContentLoader.buildEffectDownloadFlow returns. It supplies the loader, page size, SKU id list,
 * cache strategy, cancelable task, force flag and progress listener captured at construction, and
 * it holds no other state.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class DownloadFunction implements Function {
    public final boolean force;
    public final DownloadCacheStrategy cacheStrategy;
    public final ContentLoader downloader;
    public final int pageSize;
    public final List skuIds;
    public final DownloadTaskCancelable listener;
    public final ProgressListener2 progressListener;
    /**
     * Argument order differs from field order: i is the page size, list the SKU ids, and z the
     * force flag.
     */
    public DownloadFunction(ContentLoader vtoEffectApplier, int i, List list, DownloadCacheStrategy downloadCacheStrategy, DownloadTaskCancelable taskCancelable, boolean z, ProgressListener2 listener2) {
        this.downloader = vtoEffectApplier;
        this.pageSize = i;
        this.skuIds = list;
        this.cacheStrategy = downloadCacheStrategy;
        this.listener = taskCancelable;
        this.force = z;
        this.progressListener = listener2;
    }

    public static Function create(ContentLoader vtoEffectApplier, int i, List list, DownloadCacheStrategy downloadCacheStrategy, DownloadTaskCancelable taskCancelable, boolean z, ProgressListener2 listener2) {
        return new DownloadFunction(vtoEffectApplier, i, list, downloadCacheStrategy, taskCancelable, z, listener2);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // The incoming item is cast to ApplyResults.AppliedResultData, so any other upstream type
        // fails here with ClassCastException.
        return ContentLoader.buildEffectDownloadFlow(this.downloader, this.pageSize, this.skuIds, this.cacheStrategy, this.listener, this.force, this.progressListener, (ApplyResults.AppliedResultData) obj);
    }
}
