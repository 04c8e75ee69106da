package com.renvivel.perfectlib;

/**
 * Stateless shared mapper that extracts the sub-palette id from a look color.
 */
public final class VtoPatternMapper2 implements NetworkResults.ConfigFunction {

    public static final VtoPatternMapper2 instance = new VtoPatternMapper2();

    public static NetworkResults.ConfigFunction getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.NetworkResults.ConfigFunction
    public final Object apply(Object obj) {
        return VtoPattern.SubPalettePattern.extractId((LookModels.LookColor) obj);
    }
}
