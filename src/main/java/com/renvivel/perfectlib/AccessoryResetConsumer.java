package com.renvivel.perfectlib;

/**
 * Ignores its input; each emission re-enables the necklace feature.
 */
public final class AccessoryResetConsumer implements RxFunctions.RxConsumer {
    public static final AccessoryResetConsumer instance = new AccessoryResetConsumer();

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AccessoryVtoApplier.enableNecklaceFunctionality();
    }
}
