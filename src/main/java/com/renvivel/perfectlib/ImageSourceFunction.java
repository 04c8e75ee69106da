/*
 * Function that handles one SkuMetadata per emission: it passes the captured image source,
 * cancelable download task and network priority, plus the metadata, to
 * SkuCacheStrategyHelper.downloadSkuByProtocolMethod and emits the result.
 */
package com.renvivel.perfectlib;

import app.sku.SkuMetadata;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ImageSourceFunction implements Function {
    public final Configuration.ImageSource source;
    /**
     * The same task object is handed to every download made through this instance.
     */
    public final DownloadTaskCancelable helper;
    public final NetworkTaskManager.Priority requestor;

    public ImageSourceFunction(Configuration.ImageSource source, DownloadTaskCancelable helper, NetworkTaskManager.Priority requestor) {
        this.source = source;
        this.helper = helper;
        this.requestor = requestor;
    }

    public static Function create(Configuration.ImageSource source, DownloadTaskCancelable helper, NetworkTaskManager.Priority requestor) {
        return new ImageSourceFunction(source, helper, requestor);
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        return SkuCacheStrategyHelper.downloadSkuByProtocolMethod(source, helper, requestor,
            (SkuMetadata) arg);
    }
}
