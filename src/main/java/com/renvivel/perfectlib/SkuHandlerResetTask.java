/*
 * Stateless Runnable that calls SkuHandler.releaseAllCaches when run; getInstance returns one
 * shared object.
 */
package com.renvivel.perfectlib;

public final class SkuHandlerResetTask implements Runnable {
    public static final SkuHandlerResetTask INSTANCE = new SkuHandlerResetTask();

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        SkuHandler.releaseAllCaches();
    }
}
