/*
 * Stateless callable whose single instance returns PerfectLib.clearLookCompletable each time it is
 * called, deferring that call until invocation.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PerfectLibCallable3 implements Callable {

    public static final PerfectLibCallable3 instance = new PerfectLibCallable3();

    public static Callable getInstance() {
        return instance;
    }

    @Override
    public Object call() throws Exception {
        return PerfectLib.clearLookCompletable();
    }
}
