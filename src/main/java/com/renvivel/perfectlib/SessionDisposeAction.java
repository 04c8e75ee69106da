package com.renvivel.perfectlib;

import app.sku.SkuMetadata;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * Completion hook that hands the captured ActionResult to
 * SkuCacheStrategyHelper.logProtocolDownloadEnd when the Action runs.
 */
public final class SessionDisposeAction implements Action {

    public final SkuMetadata a;

    public SessionDisposeAction(SkuMetadata actionResult) {
        this.a = actionResult;
    }

    public static Action create(SkuMetadata actionResult) {
        return new SessionDisposeAction(actionResult);
    }

    @Override // Action
    public final void run() throws Exception {
        SkuCacheStrategyHelper.logProtocolDownloadEnd(this.a);
    }
}
