/*
 * Stateless BiConsumer that adds a SkuSet to a Map through ApplyEffectUtility.putSkuSetEntry; its
 * single shared instance serves every caller.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class MapSkuSetConsumer implements BiConsumer {

    public static final MapSkuSetConsumer INSTANCE = new MapSkuSetConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object arg0, Object arg1) throws Exception {
        ApplyEffectUtility.putSkuSetEntry((Map) arg0, (SkuSet) arg1);
    }
}
