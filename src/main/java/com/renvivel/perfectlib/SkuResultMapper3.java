package com.renvivel.perfectlib;

/**
 * Stateless mapper from a FetchCallbacks.Entry to the value of SkuHandler.getSkuGuid; shared as a
 * singleton.
 */
public final class SkuResultMapper3 implements ResultFunctions.Function3 {

    public static final SkuResultMapper3 instance;

    static {
        instance = new SkuResultMapper3();
    }

    public static ResultFunctions.Function3 getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.ResultFunctions.Function3
    public final Object apply(Object obj) {
        return SkuHandler.getSkuGuid((ResourceRegistry.FetchCallbacks.Entry) obj);
    }
}
