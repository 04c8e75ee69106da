package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class DownloadFunction2 implements Function {

    public final ContentLoader owner;
    public final int index;
    public final List list;
    public final DownloadCacheStrategy strategy;
    public final DownloadTaskCancelable listener;
    public final boolean forceRefresh;
    public final ProgressListener2 network;

    public DownloadFunction2(ContentLoader owner, int index, List list, DownloadCacheStrategy strategy, DownloadTaskCancelable listener, boolean forceRefresh, ProgressListener2 network) {
        this.owner = owner;
        this.index = index;
        this.list = list;
        this.strategy = strategy;
        this.listener = listener;
        this.forceRefresh = forceRefresh;
        this.network = network;
    }

    public static Function create(ContentLoader owner, int index, List list, DownloadCacheStrategy strategy, DownloadTaskCancelable listener, boolean forceRefresh, ProgressListener2 network) {
        return new DownloadFunction2(owner, index, list, strategy, listener, forceRefresh, network);
    }

    @Override
    public Object apply(Object effects) throws Exception {
        // Every setting except the downloaded result is fixed when the function is created, so
        // each effects emission reuses the same index, list, cache strategy, cancel handle,
        // refresh flag and progress listener. The input must be an EffectDownloads.Result.
        return ContentLoader.buildSkuDownloadFlow(this.owner, this.index, this.list, this.strategy, this.listener, this.forceRefresh, this.network, (EffectDownloads.Result) effects);
    }
}
