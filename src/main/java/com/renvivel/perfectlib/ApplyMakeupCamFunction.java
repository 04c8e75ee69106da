/*
 * Mapping step that turns an emitted SKU list into downloaded products for one MakeupCam. The
 * camera, index, cache strategy and cancelable download task are fixed at construction, so one
 * instance serves a single request, and each emission is handed with them to
 * MakeupCamInternal.downloadAndMapProducts.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ApplyMakeupCamFunction implements Function {
    public final MakeupCamInternal makeupCam;
    public final int index;
    public final DownloadCacheStrategy strategy;
    public final DownloadTaskCancelable listener;

    public ApplyMakeupCamFunction(MakeupCamInternal makeupCam, int index, DownloadCacheStrategy strategy, DownloadTaskCancelable listener) {
        this.makeupCam = makeupCam;
        this.index = index;
        this.strategy = strategy;
        this.listener = listener;
    }

    public static Function create(MakeupCamInternal makeupCam, int index, DownloadCacheStrategy strategy, DownloadTaskCancelable listener) {
        return new ApplyMakeupCamFunction(makeupCam, index, strategy, listener);
    }

    @Override
    public Object apply(Object skuList) throws Exception {
        // The emitted value is cast to a raw List, so any other type throws ClassCastException
        // inside the stream and reaches it as an error.
        return MakeupCamInternal.downloadAndMapProducts(this.makeupCam, this.index, this.strategy, this.listener, (List) skuList);
    }
}
