package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetColorTable;

/**
 * Shared function that maps an SkuSetColorInfo to its palette guid.
 */
public final class SkuSetMapper3 implements NetworkResults.ConfigFunction {
    public static final SkuSetMapper3 INSTANCE = new SkuSetMapper3();

    public static NetworkResults.ConfigFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return ApplyEffectUtility.getPaletteGuid((SkuSetColorTable.SkuSetColorInfo) obj);
    }
}
