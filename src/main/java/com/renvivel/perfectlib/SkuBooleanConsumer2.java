/*
 * Stateless RxJava consumer, used through one shared instance, that passes each emitted Boolean to
 * SkuHandler.logProductMaskNeedsUpdate; a non-Boolean value throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuBooleanConsumer2 implements Consumer {
    public static final SkuBooleanConsumer2 INSTANCE = new SkuBooleanConsumer2();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.logProductMaskNeedsUpdate((Boolean) obj);
    }
}
