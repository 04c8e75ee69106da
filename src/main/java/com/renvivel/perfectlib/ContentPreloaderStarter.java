package com.renvivel.perfectlib;

/**
 * Stateless action shared through one instance; running it only calls
 * ContentPreloader.logSkuComplete, so it can be passed wherever a completion action is expected.
 */
public final class ContentPreloaderStarter implements RxFunctions.RxAction {
    public static final ContentPreloaderStarter INSTANCE = new ContentPreloaderStarter();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        ContentPreloader.logSkuComplete();
    }
}
