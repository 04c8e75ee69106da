package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Ignores the emitted value entirely and records the watch usage each time it is invoked.
 */
public final class WatchVtoApplierResetConsumer implements Consumer {
    public static final WatchVtoApplierResetConsumer instance = new WatchVtoApplierResetConsumer();

    public static Consumer getInstance() {
        return instance;
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        WatchVtoApplier.recordUsage();
    }
}
