/*
 * Shared stateless Consumer that ignores whatever it receives and calls
 * AccessoryVtoApplier.enableNecklaceFunctionality each time; getInstance returns the one instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class AccessoryResetConsumer implements Consumer {
    public static final AccessoryResetConsumer instance = new AccessoryResetConsumer();

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AccessoryVtoApplier.enableNecklaceFunctionality();
    }
}
