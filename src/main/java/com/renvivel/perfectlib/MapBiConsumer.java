/*
 * Shared stateless BiConsumer: accept casts its two arguments to a Map and a
 * SkuInfoHolder.ActionResult, in that order, and passes them to CacheCleaner.putSkuMetadata.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class MapBiConsumer implements BiConsumer {
    public static final MapBiConsumer INSTANCE = new MapBiConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object t1, Object t2) throws Exception {
        CacheCleaner.putSkuMetadata((Map) t1, (SkuInfoHolder.ActionResult) t2);
    }
}
