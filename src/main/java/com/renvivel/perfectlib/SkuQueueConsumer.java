/*
 * RxJava Consumer that calls SkuHandler.processSkuQueue on every emission, with the
 * DownloadTaskCancelable, SkuDataForProtocol and Queue captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.Queue;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class SkuQueueConsumer implements Consumer
{
    public final DownloadTaskCancelable cancelable;
    public final SkuDataForProtocol skuData;
    public final Queue queue;
    
    public SkuQueueConsumer(final DownloadTaskCancelable cancelable, final SkuDataForProtocol skuData, final Queue queue) {
        this.cancelable = cancelable;
        this.skuData = skuData;
        this.queue = queue;
    }
    
    public static Consumer create(final DownloadTaskCancelable downloadTaskCancelable, final SkuDataForProtocol skuDataForProtocol, final Queue queue) {
        return new SkuQueueConsumer(downloadTaskCancelable, skuDataForProtocol, queue);
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // The emitted value is ignored. The queue is the captured reference, so whatever
        // processSkuQueue does to it persists across emissions and is visible to every other
        // holder of the same queue.
        SkuHandler.processSkuQueue(this.cancelable, this.skuData, this.queue);
    }
}
