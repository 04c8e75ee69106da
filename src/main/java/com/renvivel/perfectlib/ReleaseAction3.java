package com.renvivel.perfectlib;

/**
 * A stateless shared action that only logs that the download SKU sets were queried.
 */
public final class ReleaseAction3 implements RxFunctions.RxAction {
    public static final ReleaseAction3 INSTANCE = new ReleaseAction3();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        CacheCleaner.logDownloadSkuSetsQueried();
    }
}
