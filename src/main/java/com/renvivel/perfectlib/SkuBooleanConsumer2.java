package com.renvivel.perfectlib;

/**
 * Shared consumer that logs the emitted Boolean through SkuHandler.logProductMaskNeedsUpdate; the
 * value must be a Boolean.
 */
public final class SkuBooleanConsumer2 implements RxFunctions.RxConsumer {
    public static final SkuBooleanConsumer2 INSTANCE = new SkuBooleanConsumer2();

    public static RxFunctions.RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.logProductMaskNeedsUpdate((Boolean) obj);
    }
}
