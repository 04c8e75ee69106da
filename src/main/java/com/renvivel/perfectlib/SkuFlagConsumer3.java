/*
 * Stateless shared consumer that casts each emitted value to Boolean and passes it to
 * SkuHandler.logSkusNeedToUpdate; because it keeps no state, one instance is reused.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuFlagConsumer3 implements Consumer {
    public static final SkuFlagConsumer3 instance = new SkuFlagConsumer3();

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.logSkusNeedToUpdate((Boolean) obj);
    }
}
