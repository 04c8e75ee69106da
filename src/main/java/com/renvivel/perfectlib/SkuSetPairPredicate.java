/*
 * Predicate that tests each Pair by passing it to SkuHandler.processSkuSetPair, together with a
 * pending ConcurrentHashMap, a SkuSet map, a progress callback, a shared counter and a fixed
 * position. Whether the pair passes depends only on that method's return value, and the maps and
 * counter are shared references, so every instance built from them works on the same objects.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class SkuSetPairPredicate implements Predicate {
    /**
     * Declared as ConcurrentHashMap, so it can be shared with other threads without external
     * locking.
     */
    public final ConcurrentHashMap pendingMap;
    public final Map skuSets;
    public final SkuHandler.DownloadSkuSetsCallback callback;
    public final AtomicInteger counter;
    public final int position;

    public SkuSetPairPredicate(ConcurrentHashMap pendingMap, Map skuSets, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int position) {
        this.pendingMap = pendingMap;
        this.skuSets = skuSets;
        this.callback = callback;
        this.counter = counter;
        this.position = position;
    }

    public static Predicate create(ConcurrentHashMap pendingMap, Map skuSets, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int position) {
        return new SkuSetPairPredicate(pendingMap, skuSets, callback, counter, position);
    }

    @Override
    public final boolean test(Object arg) throws Exception {
        return SkuHandler.processSkuSetPair(pendingMap, skuSets, callback, counter, position, (Pair) arg);
    }
}
