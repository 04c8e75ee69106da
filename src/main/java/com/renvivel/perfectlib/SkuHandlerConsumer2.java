/*
 * Consumer that ignores the emitted value and, on each emission, calls
 * SkuHandler.cancelSkuDownload with the handler and download task captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuHandlerConsumer2 implements Consumer {
    public final SkuHandler handler;
    public final DownloadTaskCancelable context;

    public SkuHandlerConsumer2(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable) {
        this.handler = skuHandler;
        this.context = downloadTaskCancelable;
    }

    public static Consumer create(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable) {
        return new SkuHandlerConsumer2(skuHandler, downloadTaskCancelable);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // obj is never read, so an item of any type triggers the cancel, and repeated emissions
        // call it again each time.
        SkuHandler.cancelSkuDownload(this.handler, this.context);
    }
}
