/*
 * Shared stateless Callable that invokes PerfectLib.clearSkuCompletable on each call and returns
 * its result, so nothing runs when the instance is created.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PerfectLibCallable2 implements Callable {
    public static final PerfectLibCallable2 instance = new PerfectLibCallable2();

    public static Callable getInstance() {
        return instance;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return PerfectLib.clearSkuCompletable();
    }
}
