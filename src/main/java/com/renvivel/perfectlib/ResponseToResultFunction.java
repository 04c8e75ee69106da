package com.renvivel.perfectlib;

public final class ResponseToResultFunction implements NetworkResults.ConfigFunction {
    public static final ResponseToResultFunction instance = new ResponseToResultFunction();

    public static NetworkResults.ConfigFunction getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object o) {
        // Maps a sku item response to its item guid.
        return SdkUtils.getSkuItemGuid((SkuResponses.SkuItem) o);
    }
}
