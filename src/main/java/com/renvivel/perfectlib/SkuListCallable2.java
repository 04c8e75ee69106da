/*
 * Defers SkuHandler.fetchSkuList in a Callable. The handler, download session and SKU id list are
 * captured at construction and passed unchanged when call runs, so the fetch happens on whatever
 * thread subscribes to or executes it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuListCallable2 implements Callable {
    public final SkuHandler handler;
    public final DownloadTaskCancelable session;
    public final List skuIds;

    public SkuListCallable2(SkuHandler handler, DownloadTaskCancelable session, List skuIds) {
        this.handler = handler;
        this.session = session;
        this.skuIds = skuIds;
    }

    public static Callable create(SkuHandler handler, DownloadTaskCancelable session, List skuIds) {
        return new SkuListCallable2(handler, session, skuIds);
    }

    @Override
    public Object call() throws Exception {
        return SkuHandler.fetchSkuList(handler, session, skuIds);
    }
}
