/*
 * Shared Callable returning System.nanoTime boxed as a Long; such readings measure elapsed
 * intervals only, not wall-clock time.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class NanoTimeCallable implements Callable {
    public static final NanoTimeCallable instance = new NanoTimeCallable();

    public static Callable getInstance() {
        return instance;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return Long.valueOf(System.nanoTime());
    }
}
