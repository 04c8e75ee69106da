package com.renvivel.perfectlib;

/**
 * Stateless action that logs that a sku set finished; one shared instance serves every subscriber.
 */
public final
class ContentPreloadAction2 implements RxFunctions.RxAction {
    public static final ContentPreloadAction2 INSTANCE;

    public ContentPreloadAction2() {
    }

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        ContentPreloader.logSkuSetComplete();
    }

    static {
        INSTANCE = new ContentPreloadAction2();
    }
}
