/*
 * Stateless Runnable whose only job is to call PerfectLib.startPreload, so the preload can be
 * posted as a task.
 */
package com.renvivel.perfectlib;

public final class PerfectLibTask2 implements Runnable {
    public static final PerfectLibTask2 INSTANCE = new PerfectLibTask2();

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        PerfectLib.startPreload();
    }
}
