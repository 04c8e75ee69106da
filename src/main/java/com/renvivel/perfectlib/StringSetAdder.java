package com.renvivel.perfectlib;

import java.util.HashSet;

/**
 * Stateless collector step, shared as one INSTANCE, that adds each String into a HashSet.
 */
public final class StringSetAdder implements RxFunctions.RxBiConsumer {
    public static final StringSetAdder INSTANCE = new StringSetAdder();

    public static RxFunctions.RxBiConsumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object set, Object value) {
        ((HashSet)set).add((String)value);
    }
}
