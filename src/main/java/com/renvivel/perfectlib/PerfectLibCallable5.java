/*
 * A stateless Callable whose result is PerfectLib.loadNewConfig(), so the config load can run on
 * an executor. The shared INSTANCE is reused because nothing is captured.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PerfectLibCallable5 implements Callable {
    public final Object call() throws Exception {
        return PerfectLib.loadNewConfig();
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    public PerfectLibCallable5() {
    }

    public static final PerfectLibCallable5 INSTANCE = new PerfectLibCallable5();
}
