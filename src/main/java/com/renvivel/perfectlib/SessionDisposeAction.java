package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * Completion hook that hands the captured ActionResult to
 * SkuCacheStrategyHelper.logProtocolDownloadEnd when the Action runs.
 */
public final class SessionDisposeAction implements Action {

    public final SkuInfoHolder.ActionResult a;

    public SessionDisposeAction(SkuInfoHolder.ActionResult actionResult) {
        this.a = actionResult;
    }

    public static Action create(SkuInfoHolder.ActionResult actionResult) {
        return new SessionDisposeAction(actionResult);
    }

    @Override // Action
    public final void run() throws Exception {
        SkuCacheStrategyHelper.logProtocolDownloadEnd(this.a);
    }
}
