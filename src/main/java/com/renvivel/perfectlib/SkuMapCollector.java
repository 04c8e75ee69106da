package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.RxCallbacks.RxBiConsumer;

import java.util.Map;

/**
 * Stateless collector that adds each pair into the accumulating map.
 */
public final class SkuMapCollector implements RxBiConsumer {
    public static final SkuMapCollector INSTANCE = new SkuMapCollector();

    public static RxBiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws Exception {
        SkuHandler.putStringPair((Map) obj, (Pair) obj2);
    }
}
