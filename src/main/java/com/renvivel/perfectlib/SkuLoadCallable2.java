/*
 * Holds a SkuHandler, a cancelable download task and a SKU list, and on call runs
 * SkuHandler.downloadSkus with them and returns its result. Nothing is fetched until call is
 * invoked, so the download runs on whichever thread invokes it.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuLoadCallable2 implements Callable {
    public final SkuHandler handler;
    public final com.renvivel.perfectlib.internal.DownloadTaskCancelable request;
    public final List skus;

    public SkuLoadCallable2(SkuHandler skuHandler, com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable, List list) {
        this.handler = skuHandler;
        this.request = downloadTaskCancelable;
        this.skus = list;
    }

    public static Callable create(SkuHandler skuHandler, com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable, List list) {
        return new SkuLoadCallable2(skuHandler, downloadTaskCancelable, list);
    }

    @Override
    public Object call() throws Exception {
        // Checked exceptions from downloadSkus propagate out of call unchanged.
        return SkuHandler.downloadSkus(this.handler, this.request, this.skus);
    }
}
