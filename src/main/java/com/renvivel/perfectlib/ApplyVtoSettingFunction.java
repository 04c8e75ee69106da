/*
 * Adapts ApplyHelper.downloadVtoSettingLook to an RxJava Function so it can serve as a mapping
 * step on a stream of VtoSetting values. The constructor captures seven arguments in final fields,
 * and apply passes them to the static method in the same order, followed by the cast stream item.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

public final class ApplyVtoSettingFunction implements Function {

    public final ApplyHelper a;
    /**
     * Stored by reference, so any write the helper makes through this AtomicReference is visible
     * to every other holder of the same object.
     */
    public final AtomicReference b;
    public final int c;
    public final DownloadCacheStrategy d;
    public final DownloadTaskCancelable e;
    public final boolean f;
    public final ProgressListener2 g;

    public ApplyVtoSettingFunction(ApplyHelper applyHelper, AtomicReference atomicReference, int i, DownloadCacheStrategy downloadCacheStrategy, DownloadTaskCancelable downloadTaskCancelable, boolean z, ProgressListener2 progressListener2) {
        this.a = applyHelper;
        this.b = atomicReference;
        this.c = i;
        this.d = downloadCacheStrategy;
        this.e = downloadTaskCancelable;
        this.f = z;
        this.g = progressListener2;
    }

    public static Function create(ApplyHelper applyHelper, AtomicReference atomicReference, int i, DownloadCacheStrategy downloadCacheStrategy, DownloadTaskCancelable downloadTaskCancelable, boolean z, ProgressListener2 progressListener2) {
        return new ApplyVtoSettingFunction(applyHelper, atomicReference, i, downloadCacheStrategy, downloadTaskCancelable, z, progressListener2);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // An item that is not a VtoSetting fails the cast with ClassCastException before the
        // helper runs.
        return ApplyHelper.downloadVtoSettingLook(this.a, this.b, this.c, this.d, this.e, this.f, this.g, (VtoSetting) obj);
    }
}
