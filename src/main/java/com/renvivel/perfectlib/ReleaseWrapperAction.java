package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * Completion action that logs the end of the SKU download for the captured result.
 */
public final class ReleaseWrapperAction implements Action {
    public final ActionResults.ActionResult target;

    public ReleaseWrapperAction(ActionResults.ActionResult target) {
        this.target = target;
    }

    public static Action create(ActionResults.ActionResult target) {
        return new ReleaseWrapperAction(target);
    }

    @Override
    public final void run() throws Exception {
        // Only logging happens here; the stream outcome is not changed.
        SkuCacheStrategyHelper.logSkuDownloadEnd(target);
    }
}
