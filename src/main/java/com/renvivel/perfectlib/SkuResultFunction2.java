package com.renvivel.perfectlib;

/**
 * A stateless shared function that maps one sync item through SkuHandler.
 */
public final class SkuResultFunction2 implements FunctionSupport.ConfigFunction {
    public static final SkuResultFunction2 INSTANCE;

    static {
        INSTANCE = new SkuResultFunction2();
    }

    public SkuResultFunction2() {
    }

    public static FunctionSupport.ConfigFunction getInstance() {
        return SkuResultFunction2.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        // The input must be a SyncItem, or the cast throws.
        return SkuHandler.mapSyncItem((SyncData.SyncResponse.SyncItem) o);
    }
}
