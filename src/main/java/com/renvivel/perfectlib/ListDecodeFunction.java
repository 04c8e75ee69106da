package com.renvivel.perfectlib;

import java.util.List;

/**
 * Lambda class
 */
public final class ListDecodeFunction implements NetworkResults.ConfigFunction {
    public static NetworkResults.ConfigFunction get() {
        return INSTANCE;
    }

    /**
     * Stateless singleton shared by all callers.
     */
    public static final ListDecodeFunction INSTANCE = new ListDecodeFunction();

    @Override
    public final Object apply(Object pandaInfos) {
        // The input is cast to List; a non-list value throws ClassCastException instead of
        // mapping.
        return ProductMappingUtility.mapEffectIds((List) pandaInfos);
    }
}
