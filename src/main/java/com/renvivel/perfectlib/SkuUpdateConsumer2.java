package com.renvivel.perfectlib;

/**
 * Stateless consumer that ignores its element and only calls SkuHandler.logImagesDownloaded, so
 * one shared instance suffices.
 */
public final class SkuUpdateConsumer2 implements RxFunctions.RxConsumer {

    public static final SkuUpdateConsumer2 instance;

    static {
        instance = new SkuUpdateConsumer2();
    }

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        SkuHandler.logImagesDownloaded();
    }
}
