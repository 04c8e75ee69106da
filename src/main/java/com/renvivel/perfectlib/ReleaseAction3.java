/*
 * Shared stateless Action: run only calls CacheCleaner.logDownloadSkuSetsQueried, and getInstance
 * returns the single INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ReleaseAction3 implements Action {
    public static final ReleaseAction3 INSTANCE = new ReleaseAction3();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        CacheCleaner.logDownloadSkuSetsQueried();
    }
}
