/*
 * Stateless callable, shared through one static instance, whose call returns
 * PerfectLib.clearNailCompletable, so that value is obtained only when the callable runs.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PerfectLibCallable4 implements Callable {
    public static final PerfectLibCallable4 INSTANCE = new PerfectLibCallable4();

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call() throws Exception {
        return PerfectLib.clearNailCompletable();
    }
}
