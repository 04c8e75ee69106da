package com.renvivel.perfectlib;

/**
 * Shared action that logs the end of a cache query when run.
 */
public final class InitAction implements RxFunctions.RxAction {
    public static final InitAction INSTANCE = new InitAction();

    public InitAction() {
    }

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        SkuCacheStrategyHelper.logQueryCacheEnd();
    }
}
