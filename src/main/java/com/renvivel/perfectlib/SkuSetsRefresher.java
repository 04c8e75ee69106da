package com.renvivel.perfectlib;

/**
 * Ignores its input; each emission triggers a refresh of the SKU sets.
 */
public final class SkuSetsRefresher implements RxFunctions.RxConsumer {

    public static final SkuSetsRefresher instance = new SkuSetsRefresher();

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.refreshSkuSets();
    }
}
