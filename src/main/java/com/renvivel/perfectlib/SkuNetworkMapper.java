/*
 * RxJava function that maps each RequestTask.Response to SkuHandler.handleSkuResponse, paired with
 * a cancel handle and an id string fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuNetworkMapper implements Function {
    public final DownloadTaskCancelable cancelable;
    public final String id;

    public SkuNetworkMapper(DownloadTaskCancelable cancelable, String id) {
        this.cancelable = cancelable;
        this.id = id;
    }

    public static Function create(DownloadTaskCancelable cancelable, String id) {
        return new SkuNetworkMapper(cancelable, id);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The same cancel handle and id go with every response this instance maps; a value that is
        // not a Response throws ClassCastException.
        return SkuHandler.handleSkuResponse(this.cancelable, this.id, (RequestTask.Response) obj);
    }
}
