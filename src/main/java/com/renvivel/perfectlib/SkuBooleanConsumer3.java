/*
 * Stateless shared Consumer that passes each emitted Boolean to SkuHandler.logNeedToUpdateSkuSet.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuBooleanConsumer3 implements Consumer {
    public static final SkuBooleanConsumer3 INSTANCE = new SkuBooleanConsumer3();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object it) throws Exception {
        // A null item passes the cast unchanged.
        SkuHandler.logNeedToUpdateSkuSet((Boolean) it);
    }
}
