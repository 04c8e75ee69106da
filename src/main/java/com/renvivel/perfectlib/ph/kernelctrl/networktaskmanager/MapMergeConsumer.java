/*
 * Stateless RxJava BiConsumer that merges all entries of a Map into a ConcurrentHashMap
 * accumulator. When both hold the same key, the incoming value replaces the existing one.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MapMergeConsumer implements BiConsumer {

    public static final MapMergeConsumer INSTANCE = new MapMergeConsumer();

    public MapMergeConsumer() {
    }

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(final Object i, final Object u) {
        ((ConcurrentHashMap) i).putAll((Map) u);
    }
}
