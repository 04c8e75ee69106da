/*
 * Reactive Function that maps each input through SkuHandler.handleSkuId. Every item uses the same
 * handler and the same DownloadTaskCancelable, both fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuHandlerFunction implements Function {
    public final SkuHandler handler;
    public final DownloadTaskCancelable context;

    public SkuHandlerFunction(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable) {
        this.handler = skuHandler;
        this.context = downloadTaskCancelable;
    }

    public static Function create(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable) {
        return new SkuHandlerFunction(skuHandler, downloadTaskCancelable);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The input must be a String; any other type fails the cast before the handler runs.
        return SkuHandler.handleSkuId(this.handler, this.context, (String) obj);
    }
}
