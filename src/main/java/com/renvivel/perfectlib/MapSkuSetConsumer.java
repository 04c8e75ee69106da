package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;

import java.util.Map;

/**
 * Collects SKU sets into a map; the first argument is the map, the second is the set to add.
 */
public final class MapSkuSetConsumer implements RxInterfaces.RxBiConsumer {

    public static final MapSkuSetConsumer INSTANCE = new MapSkuSetConsumer();

    public static RxInterfaces.RxBiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object arg0, Object arg1) throws Exception {
        ApplyEffectUtility.putSkuSetEntry((Map) arg0, (SkuSet) arg1);
    }
}
