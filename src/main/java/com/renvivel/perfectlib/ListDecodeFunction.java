package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.com.google.common.base.Function;

/**
 * Lambda class
 */
public final class ListDecodeFunction implements Function {
    public static Function get() {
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
