package com.renvivel.perfectlib;

/**
 * Ignores its argument and stops event logging whenever it receives a value.
 */
public final class ReleaseConsumer implements RxFunctions.RxConsumer {
    public static final ReleaseConsumer instance = new ReleaseConsumer();

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override public void accept(Object o) throws Exception {
        PerfectLib.stopEventLogging();
    }
}
