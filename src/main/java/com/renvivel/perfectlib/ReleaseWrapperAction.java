/*
 * Action that, when run, calls SkuCacheStrategyHelper.logSkuDownloadEnd for the SkuMetadata given
 * at construction.
 */
package com.renvivel.perfectlib;

import app.sku.SkuMetadata;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ReleaseWrapperAction implements Action {
    public final SkuMetadata target;

    public ReleaseWrapperAction(SkuMetadata target) {
        this.target = target;
    }

    public static Action create(SkuMetadata target) {
        return new ReleaseWrapperAction(target);
    }

    @Override
    public final void run() throws Exception {
        // Each run logs again for the same target.
        SkuCacheStrategyHelper.logSkuDownloadEnd(target);
    }
}
