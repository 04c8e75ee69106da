/*
 * Rx Action pairing a SkuHandler with one DownloadTaskCancelable; when run it passes both to
 * SkuHandler.clearTaskCancelable, and any exception from that call propagates into the Rx chain.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuTask implements Action {
    public final SkuHandler handler;
    public final DownloadTaskCancelable request;

    public SkuTask(SkuHandler handler, DownloadTaskCancelable request) {
        this.handler = handler;
        this.request = request;
    }

    public static Action create(SkuHandler handler, DownloadTaskCancelable request) {
        return new SkuTask(handler, request);
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.clearTaskCancelable(handler, request);
    }
}
