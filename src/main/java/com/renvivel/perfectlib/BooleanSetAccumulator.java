package com.renvivel.perfectlib;

import java.util.Set;

/**
 * Shared collector step that adds each emitted Boolean to the accumulating Set, so duplicates
 * collapse.
 */
public final class BooleanSetAccumulator implements RxFunctions.RxBiConsumer {
    public static final BooleanSetAccumulator INSTANCE = new BooleanSetAccumulator();

    public static RxFunctions.RxBiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object set, Object value) {
        ((Set) set).add((Boolean) value);
    }
}
