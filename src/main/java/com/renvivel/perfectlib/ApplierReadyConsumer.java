/*
 * One shared, stateless instance, which create returns. Each accept call ignores the applier it
 * receives and calls BraceletVtoApplier.enableBraceletFunctionality.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Ignores the created applier and records the bracelet usage.
 */
public final class ApplierReadyConsumer implements Consumer {
    public static final ApplierReadyConsumer instance = new ApplierReadyConsumer();

    public static Consumer create() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        BraceletVtoApplier.enableBraceletFunctionality();
    }
}
