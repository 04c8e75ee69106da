/*
 * Action that calls SkuHandler.completeSyncServerByEffectImpl with the captured handler and cancel
 * handle; as an Action, its run() may throw checked exceptions back to whatever invokes it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuRunAction implements Action {
    public final SkuHandler skuHandler;
    public final DownloadTaskCancelable cancelable;

    public SkuRunAction(SkuHandler skuHandler, DownloadTaskCancelable cancelable) {
        this.skuHandler = skuHandler;
        this.cancelable = cancelable;
    }

    public static Action create(SkuHandler skuHandler, DownloadTaskCancelable cancelable) {
        return new SkuRunAction(skuHandler, cancelable);
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.completeSyncServerByEffectImpl(this.skuHandler, this.cancelable);
    }
}
