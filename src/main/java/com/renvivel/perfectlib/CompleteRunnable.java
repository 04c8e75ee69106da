/*
 * Action that, when run, passes the captured Sku to
 * SkuCacheStrategyHelper.logDownloadThenUpdateEnd; the field named listener holds that Sku, and
 * nothing else is stored.
 */
package com.renvivel.perfectlib;

import app.sku.Sku;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class CompleteRunnable implements Action {

    public final Sku listener;

    public CompleteRunnable(Sku logEvent) {
        this.listener = logEvent;
    }

    public static Action create(Sku logEvent) {
        return new CompleteRunnable(logEvent);
    }

    @Override
    public void run() throws Exception {
        SkuCacheStrategyHelper.logDownloadThenUpdateEnd(this.listener);
    }
}
