package com.renvivel.perfectlib;

/**
 * A shared stateless action that releases PerfectLib's SKU handler when it runs.
 */
public final class PerfectLibInitRunnable implements RxFunctions.RxAction {
    public static final PerfectLibInitRunnable INSTANCE = new PerfectLibInitRunnable();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.releaseSkuHandler();
    }
}
