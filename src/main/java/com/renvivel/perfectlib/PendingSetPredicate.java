/*
 * Predicate over product entries: each entry is tested by ProductMaskHelper.needsQuery against a
 * Map and Queue captured at construction, and the test passes when that returns true.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import java.util.Queue;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class PendingSetPredicate implements Predicate {
    public final Map map;
    public final Queue queue;

    public PendingSetPredicate(Map map, Queue queue) {
        this.map = map;
        this.queue = queue;
    }

    public static Predicate create(Map map, Queue queue) {
        return new PendingSetPredicate(map, queue);
    }

    @Override
    public final boolean test(Object arg) throws Exception {
        return ProductMaskHelper.needsQuery(map, queue, (ProductTracker.Entries.ProductEntry) arg);
    }
}
