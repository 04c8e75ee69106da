/*
 * Mapping Function that turns each emitted SkuDataForProtocol.DownloadTask into the result of
 * SkuHandler.mapDownloadTask, passing along the DownloadTaskCancelable captured at construction.
 * Every task mapped by one instance shares that single cancel handle.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuResultMapper implements Function {
    public final DownloadTaskCancelable helper;

    public SkuResultMapper(DownloadTaskCancelable downloadTaskCancelable) {
        this.helper = downloadTaskCancelable;
    }

    public static Function create(DownloadTaskCancelable downloadTaskCancelable) {
        return new SkuResultMapper(downloadTaskCancelable);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.mapDownloadTask(this.helper, (SkuDataForProtocol.DownloadTask) obj);
    }
}
