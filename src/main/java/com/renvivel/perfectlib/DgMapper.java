package com.renvivel.perfectlib;

import java.util.List;

/**
 * Shared function that maps a list of items to effect ids.
 */
public final class DgMapper implements Helpers.ConfigFunction {
    public static final DgMapper instance = new DgMapper();

    public static Helpers.ConfigFunction getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) {
        return ProductMappingUtility.mapEffectIds((List)object);
    }
}
