/*
 * Shared stateless BiConsumer: it casts its arguments to a HashMap and a
 * ProductRegistry.EffectResult and passes both to SkuHandler.putEffectResult.
 */
package com.renvivel.perfectlib;

import java.util.HashMap;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class SkuHashMapBiConsumer implements BiConsumer {
    public final static SkuHashMapBiConsumer INSTANCE = new SkuHashMapBiConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object t1, Object t2) throws Exception {
        SkuHandler.putEffectResult((HashMap) t1, (ProductRegistry.EffectResult) t2);
    }
}
