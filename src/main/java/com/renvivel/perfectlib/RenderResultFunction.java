package com.renvivel.perfectlib;

/**
 * Singleton config function converting a LookColor into a color index via
 * MakeupCamInternal.toColorIndex; a different input type throws ClassCastException.
 */
public final class RenderResultFunction implements NetworkResults.ConfigFunction {
    public static final RenderResultFunction instance = new RenderResultFunction();

    public static NetworkResults.ConfigFunction getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.NetworkResults.ConfigFunction
    public final Object apply(Object obj) {
        return MakeupCamInternal.toColorIndex((LookModels.LookColor) obj);
    }
}
