/*
 * Stateless RxJava BiConsumer, shared through INSTANCE, that calls SkuHandler.putSkuGuidMetadata;
 * the first argument must be the Map and the second the ActionResult, and swapping them fails with
 * ClassCastException.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class SkuSetsBiConsumer implements BiConsumer {

    public static final SkuSetsBiConsumer INSTANCE = new SkuSetsBiConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws Exception {
        SkuHandler.putSkuGuidMetadata((Map) obj, (SkuInfoHolder.ActionResult) obj2);
    }
}
