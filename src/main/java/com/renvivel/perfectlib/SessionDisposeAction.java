package com.renvivel.perfectlib;

/**
 * Completion hook that hands the captured ActionResult to
 * SkuCacheStrategyHelper.logProtocolDownloadEnd when the RxAction runs.
 */
public final class SessionDisposeAction implements RxFunctions.RxAction {

    public final SkuInfoHolder.ActionResult a;

    public SessionDisposeAction(SkuInfoHolder.ActionResult actionResult) {
        this.a = actionResult;
    }

    public static RxFunctions.RxAction create(SkuInfoHolder.ActionResult actionResult) {
        return new SessionDisposeAction(actionResult);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxAction
    public final void run() throws Exception {
        SkuCacheStrategyHelper.logProtocolDownloadEnd(this.a);
    }
}
