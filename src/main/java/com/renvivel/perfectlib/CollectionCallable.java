/*
 * Wraps a collection in a Callable so that ApplyEffectUtility.queryKernelSkus runs on it only when
 * call is invoked. Whoever runs the Callable picks the time and the thread.
 */
package com.renvivel.perfectlib;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class CollectionCallable implements Callable {
    public final Collection collection;

    public CollectionCallable(final Collection collection) {
        this.collection = collection;
    }

    public static Callable create(final Collection collection) {
        return new CollectionCallable(collection);
    }

    @Override
    public final Object call() throws Exception {
        return ApplyEffectUtility.queryKernelSkus(collection);
    }
}
