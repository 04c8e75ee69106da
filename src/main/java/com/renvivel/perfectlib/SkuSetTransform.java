package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetItem;

/**
 * Stateless mapper extracting a SKU set item's GUID.
 */
public final class SkuSetTransform implements FunctionalTypes.Function3 {
    public static final SkuSetTransform INSTANCE = new SkuSetTransform();

    public static FunctionalTypes.Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object it) {
        // Requires a SkuSetItem input.
        return ApplyEffectUtility.getSkuSetItemGuid((SkuSetItem) it);
    }
}
