/*
 * A stateless Guava Function that reads ApplyEffectUtility.getShineIntensity from a
 * SkuSetTables.SkuSetColorInfo, so a list of set colors can become a list of shine intensities.
 * One shared INSTANCE serves all uses.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuSetMapper4 implements Function {
    public final Object apply(Object object) {
        return ApplyEffectUtility.getShineIntensity((com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetTables.SkuSetColorInfo)object);
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public SkuSetMapper4() {
    }

    public static final SkuSetMapper4 INSTANCE = new SkuSetMapper4();
}
