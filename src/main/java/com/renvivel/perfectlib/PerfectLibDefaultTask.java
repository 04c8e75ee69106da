/*
 * Stateless shared Callable whose result is whatever PerfectLib.clearTutorialCompletable returns,
 * and that method is invoked again on each call.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PerfectLibDefaultTask implements Callable {
    public static final PerfectLibDefaultTask INSTANCE = new PerfectLibDefaultTask();

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call() throws Exception {
        return PerfectLib.clearTutorialCompletable();
    }
}
