/*
 * A map step that starts a download-and-apply for each applied result. The emitted
 * AppliedResultData is passed last, after six values captured at creation, to
 * PhotoMakeupInternal.downloadAndApplyWithResult, and that call's return value is emitted.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.common.network.ProgressListener2;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoApplyFunction implements Function {
    public final PhotoMakeupInternal applier;
    public final DownloadCacheStrategy cacheStrategy;
    public final int count;
    public final boolean flag;
    public final List list;
    public final ProgressListener2 callback;
    /**
     * Although the field is named options, it holds the DownloadTaskCancelable. create takes it
     * fifth, after the cache strategy and before the flag.
     */
    public final DownloadTaskCancelable options;

    /**
     * The constructor's parameter order differs from the field declaration order. Check positions
     * at call sites against this order: applier, count, list, cache strategy, cancelable, flag,
     * progress listener.
     */
    public VtoApplyFunction(final PhotoMakeupInternal applier, final int count, final List list, final DownloadCacheStrategy cacheStrategy, final DownloadTaskCancelable options, final boolean flag, final ProgressListener2 callback) {
        this.applier = applier;
        this.count = count;
        this.list = list;
        this.cacheStrategy = cacheStrategy;
        this.options = options;
        this.flag = flag;
        this.callback = callback;
    }

    public static Function create(final PhotoMakeupInternal photoMakeupInternal, final int n, final List list, final DownloadCacheStrategy downloadCacheStrategy, final DownloadTaskCancelable downloadTaskCancelable, final boolean b, final ProgressListener2 progressListener2) {
        return new VtoApplyFunction(photoMakeupInternal, n, list, downloadCacheStrategy, downloadTaskCancelable, b, progressListener2);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // The same list, cancelable and listener are reused for every emission, so items processed
        // by one instance report progress to the same listener.
        return PhotoMakeupInternal.downloadAndApplyWithResult(this.applier, this.count, this.list, this.cacheStrategy, this.options, this.flag, this.callback, (AppliedResults.AppliedResultData) o);
    }
}
