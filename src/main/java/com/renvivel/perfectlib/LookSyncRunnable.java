/*
 * Shared runnable whose single instance calls LookHandler.clearCaches each time it runs; it holds
 * no state.
 */
package com.renvivel.perfectlib;

public final class LookSyncRunnable implements Runnable {
    public static final LookSyncRunnable instance = new LookSyncRunnable();

    public static Runnable getInstance() {
        return instance;
    }

    @Override
    public void run() {
        LookHandler.clearCaches();
    }
}
