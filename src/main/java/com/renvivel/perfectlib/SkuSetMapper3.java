/*
 * Stateless Guava function, shared through one instance, mapping each
 * SkuSetColorTable.SkuSetColorInfo to ApplyEffectUtility.getPaletteGuid; unlike the RxJava
 * mappers, its apply declares no checked exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetColorTable;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuSetMapper3 implements Function {
    public static final SkuSetMapper3 INSTANCE = new SkuSetMapper3();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return ApplyEffectUtility.getPaletteGuid((SkuSetColorTable.SkuSetColorInfo) obj);
    }
}
