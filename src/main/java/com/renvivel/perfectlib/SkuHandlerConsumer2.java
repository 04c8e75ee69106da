package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxConsumer;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

/**
 * Cancels the SKU download for this context when an item arrives.
 */
public final class SkuHandlerConsumer2 implements RxConsumer {
    public final SkuHandler handler;
    public final DownloadTaskCancelable context;

    public SkuHandlerConsumer2(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable) {
        this.handler = skuHandler;
        this.context = downloadTaskCancelable;
    }

    public static RxConsumer create(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable) {
        return new SkuHandlerConsumer2(skuHandler, downloadTaskCancelable);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.cancelSkuDownload(this.handler, this.context);
    }
}
