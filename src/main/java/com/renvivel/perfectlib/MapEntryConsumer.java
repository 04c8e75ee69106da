/*
 * Shared stateless BiConsumer that casts its arguments to a Map and a ProductGuidEntry and
 * forwards them to ApplyEffectUtility.putSkuGuidMapping, which suits a collect-into-map step.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class MapEntryConsumer implements BiConsumer {

    public static final MapEntryConsumer INSTANCE = new MapEntryConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj, Object obj2) throws Exception {
        ApplyEffectUtility.putSkuGuidMapping((Map) obj, (ServerModels.ProductGuids.ProductGuidEntry) obj2);
    }
}
