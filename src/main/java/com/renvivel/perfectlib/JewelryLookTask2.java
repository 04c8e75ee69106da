package com.renvivel.perfectlib;

/**
 * Stateless action that delegates to JewelryLookHandler.logClearAllEnded; the shared INSTANCE can
 * be reused by every subscriber.
 */
public final class JewelryLookTask2 implements RxFunctions.RxAction {
    public static final JewelryLookTask2 INSTANCE = new JewelryLookTask2();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        JewelryLookHandler.logClearAllEnded();
    }
}
