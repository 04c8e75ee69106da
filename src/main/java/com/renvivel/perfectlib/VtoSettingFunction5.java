/*
 * Function that takes each VtoSetting and returns MakeupCamInternal.downloadAndMapSetting, called
 * with the owner, a shared result reference, a count, a cache strategy, a cancelable task, a flag
 * and a progress listener captured at creation. The AtomicReference is shared by reference, so a
 * value set during one call is visible to later calls and to any other holder of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

public final class VtoSettingFunction5 implements Function {
    public final MakeupCamInternal owner;
    public final AtomicReference resultRef;
    /**
     * The count is an int fixed at construction, so every call passes the same value.
     */
    public final int count;
    public final DownloadCacheStrategy cacheStrategy;
    public final DownloadTaskCancelable context;
    /**
     * The flag is passed through unchanged, and its meaning is decided inside
     * downloadAndMapSetting.
     */
    public final boolean flag;
    public final ProgressListener2 request;

    public VtoSettingFunction5(MakeupCamInternal makeupCamInternal, AtomicReference atomicReference, int i, DownloadCacheStrategy downloadCacheStrategy, DownloadTaskCancelable downloadTaskCancelable, boolean z, ProgressListener2 progressListener) {
        this.owner = makeupCamInternal;
        this.resultRef = atomicReference;
        this.count = i;
        this.cacheStrategy = downloadCacheStrategy;
        this.context = downloadTaskCancelable;
        this.flag = z;
        this.request = progressListener;
    }

    public static Function create(MakeupCamInternal makeupCamInternal, AtomicReference atomicReference, int i, DownloadCacheStrategy downloadCacheStrategy, DownloadTaskCancelable downloadTaskCancelable, boolean z, ProgressListener2 progressListener) {
        return new VtoSettingFunction5(makeupCamInternal, atomicReference, i, downloadCacheStrategy, downloadTaskCancelable, z, progressListener);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Every captured value is passed on each call and only the VtoSetting changes; any item
        // that is not a VtoSetting throws ClassCastException.
        return MakeupCamInternal.downloadAndMapSetting(this.owner, this.resultRef, this.count, this.cacheStrategy, this.context, this.flag, this.request, (VtoSetting) obj);
    }
}
