package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

/**
 * Completion action for an effect sync; it runs only on successful completion of the Rx chain.
 */
public final class SkuRunAction implements RxFunctions.RxAction {
    public final SkuHandler skuHandler;
    public final DownloadTaskCancelable cancelable;

    public SkuRunAction(SkuHandler skuHandler, DownloadTaskCancelable cancelable) {
        this.skuHandler = skuHandler;
        this.cancelable = cancelable;
    }

    public static RxFunctions.RxAction create(SkuHandler skuHandler, DownloadTaskCancelable cancelable) {
        return new SkuRunAction(skuHandler, cancelable);
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.completeSyncServerByEffectImpl(this.skuHandler, this.cancelable);
    }
}
