package com.renvivel.perfectlib;

/**
 * Stateless mapper that converts server background data through ApplyEffectUtility.
 */
public final class PhotoResultMapper implements NetworkResults.ConfigFunction {

    public static final PhotoResultMapper instance = new PhotoResultMapper();

    public static NetworkResults.ConfigFunction getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.NetworkResults.ConfigFunction
    public final Object apply(Object obj) {
        return ApplyEffectUtility.convertBackground((SkuResponses.EffectResponse.BackgroundData) obj);
    }
}
