/*
 * Binds a MakeupCamInternal, an item list with an index, a cache strategy, a cancel handle, a flag
 * and a progress listener into an RxJava Function. Each upstream ApplyResult is passed with these
 * captured values to MakeupCamInternal.downloadAndApplyLookAsync, and its return value becomes the
 * mapped item. The same list and cancelable are held by reference and reused for every emission,
 * so later calls see any change made to the list after construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ApplyDownloadFunction implements Function {
    public final MakeupCamInternal makeupCam;
    public final int index;
    public final List items;
    public final DownloadCacheStrategy cacheStrategy;
    public final DownloadTaskCancelable cancelable;
    public final boolean flag;
    public final ProgressListener2 progressListener;

    public ApplyDownloadFunction(final MakeupCamInternal makeupCam, final int index, final List items, final DownloadCacheStrategy cacheStrategy, final DownloadTaskCancelable cancelable, final boolean flag, final ProgressListener2 progressListener) {
        this.makeupCam = makeupCam;
        this.index = index;
        this.items = items;
        this.cacheStrategy = cacheStrategy;
        this.cancelable = cancelable;
        this.flag = flag;
        this.progressListener = progressListener;
    }

    /**
     * Static factory that is equivalent to the constructor and takes its arguments in the same
     * order.
     */
    public static Function create(final MakeupCamInternal makeupCam, final int index, final List items, final DownloadCacheStrategy cacheStrategy, final DownloadTaskCancelable cancelable, final boolean flag, final ProgressListener2 progressListener) {
        return new ApplyDownloadFunction(makeupCam, index, items, cacheStrategy, cancelable, flag, progressListener);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // The input is cast to ApplyResults.ApplyResult and passed last, after the captured
        // fields. Any other input type throws ClassCastException.
        return MakeupCamInternal.downloadAndApplyLookAsync(this.makeupCam, this.index, this.items, this.cacheStrategy, this.cancelable, this.flag, this.progressListener, (ApplyResults.ApplyResult)o);
    }
}
