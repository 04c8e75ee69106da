package com.renvivel.perfectlib;

/**
 * Completion action that logs the end of the SKU download for the captured result.
 */
public final class ReleaseWrapperAction implements RxFunctions.RxAction {
    public final ActionResults.ActionResult target;

    public ReleaseWrapperAction(ActionResults.ActionResult target) {
        this.target = target;
    }

    public static RxFunctions.RxAction create(ActionResults.ActionResult target) {
        return new ReleaseWrapperAction(target);
    }

    @Override
    public final void run() throws Exception {
        // Only logging happens here; the stream outcome is not changed.
        SkuCacheStrategyHelper.logSkuDownloadEnd(target);
    }
}
