package com.renvivel.perfectlib;

/**
 * Logs whether the SKU set needs updating.
 */
public final class SkuBooleanConsumer3 implements RxFunctions.RxConsumer {
    public static final SkuBooleanConsumer3 INSTANCE = new SkuBooleanConsumer3();

    public static RxFunctions.RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object it) throws Exception {
        // Unboxing happens inside the callee; a null Boolean would fail there.
        SkuHandler.logNeedToUpdateSkuSet((Boolean) it);
    }
}
