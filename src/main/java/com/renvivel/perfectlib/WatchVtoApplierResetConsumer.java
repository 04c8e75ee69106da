package com.renvivel.perfectlib;

/**
 * Ignores the emitted value entirely and calls the static WatchVtoApplier.reset each time it is
 * invoked.
 */
public final class WatchVtoApplierResetConsumer implements RxFunctions.RxConsumer {
    public static final WatchVtoApplierResetConsumer instance = new WatchVtoApplierResetConsumer();

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        WatchVtoApplier.reset();
    }
}
