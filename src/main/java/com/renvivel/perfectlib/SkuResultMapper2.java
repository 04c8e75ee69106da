package com.renvivel.perfectlib;

/**
 * Stateless, so the single shared INSTANCE serves every caller.
 */
public final class SkuResultMapper2 implements ResultFunctions.Function3 {
    public static final SkuResultMapper2 INSTANCE = new SkuResultMapper2();

    public static ResultFunctions.Function3 instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        // Input must be a SyncItem, or the cast throws.
        return SkuHandler.mapSyncItem((SkuResponses.SyncResponse.SyncItem)value);
    }
}
