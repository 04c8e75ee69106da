/*
 * Turns a completed download, emitted as a DownloadResult.KeyFilePair, into the next stream value
 * by calling IdcContentZipRequest.mapZipResponse. The request, the string, the network priority
 * and the cancel handle are bound at creation and passed ahead of the pair. Every pair mapped by
 * one instance therefore shares the same priority and the same cancel handle.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.DownloadResult;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NetworkResponseMapper2 implements Function {

    public final SkuDataForProtocol.IdcContentZipRequest request;

    public final String str;

    public final NetworkTaskManager.Priority priority;

    public final DownloadTaskCancelable cancelable;

    public static Function create(SkuDataForProtocol.IdcContentZipRequest request, String str, NetworkTaskManager.Priority priority, DownloadTaskCancelable cancelable) {
        return new NetworkResponseMapper2(request, str, priority, cancelable);
    }

    public NetworkResponseMapper2(SkuDataForProtocol.IdcContentZipRequest request, String str, NetworkTaskManager.Priority priority, DownloadTaskCancelable cancelable) {
        this.request = request;
        this.str = str;
        this.priority = priority;
        this.cancelable = cancelable;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The pair is cast before the call, so an item of any other type ends the stream with a
        // ClassCastException.
        return SkuDataForProtocol.IdcContentZipRequest.mapZipResponse(this.request, this.str, this.priority, this.cancelable, (DownloadResult.KeyFilePair) obj);
    }
}
